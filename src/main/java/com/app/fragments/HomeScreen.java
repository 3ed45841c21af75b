/*
 * Home screen built from frag_start: initFragment first prepares ads as the flags in G allow, then
 * findViews binds the menu rows and starts the other-apps request. Start opens ComicActivity and
 * may show a loaded Google interstitial; the gallery row shows Fragments.comicList and may show a
 * loaded Facebook interstitial. Both interstitials request a new ad after use, so one can be ready
 * for the next click. Push registration has two steps: a token is obtained and stored through
 * Storage, then sent to the server, with flags in G.app recording each step.
 */
package com.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activity.ComicActivity;
import com.app.adapter.AppListAdapter;
import com.app.adapter.LACallback;
import com.app.core.util.ApiCallBack;
import com.app.core.util.BusEvent;
import com.app.core.util.G;
import com.app.core.util.LogEx;
import com.app.core.util.QString;
import com.app.core.util.Storage;
import com.app.core.util.Util;
import com.app.core.util.WebMan;
import com.app.gcmpns.GCMHelper;
import com.app.gcmpns.NotyCallback;
import com.app.holder.General;
import com.app.rum.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreen extends BaseFragment {
	public HomeScreen() {
		// Required empty public constructor
	}

	private LinearLayout 
		llStart, 
		llMyGall,
		llMore,
		nativeAdContainer,
		adViewLayout, 
		llAds;
	LinearLayout llInfor;
	private GridView gridview;

	private void findViews(View v) {
		registerGCM();
		llInfor = (LinearLayout) v.findViewById(R.id.llInfor);
		llAds = (LinearLayout) v.findViewById(R.id.llAds);
		ivBackground = (ImageView) v.findViewById(R.id.ivBackground);
		llStart = (LinearLayout) v.findViewById(R.id.llStart);
		llMyGall = (LinearLayout) v.findViewById(R.id.llMyGall);
		llMore = (LinearLayout) v.findViewById(R.id.llMore);
		gridview = (GridView) v.findViewById(R.id.gvMoreApps);

		llStart.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Nothing is requested on click; the interstitial appears only if one finished loading
			// earlier.
			openComic();
			if(G.admobAds){
				ShowGoogleInterstitial();
			}
		}});

		llMyGall.setOnClickListener(new View.OnClickListener() {@Override
			public void onClick(View view) {
				app.showFragment(Fragments.comicList);
				// Only an ad already loaded by LoadFBInterestial is shown; otherwise the click
				// just switches fragments.
				if(G.fbAds){showFBInterestial();}
			}
		});

		llInfor.setOnClickListener(new View.OnClickListener() {@Override
			public void onClick(View view) {
				showMoreScrn();
			}
		});

		llMore.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			app.moreAppsBy(G.DeveloperID);
		}
		});
		
		app.matEffecter(llStart, llMyGall, llMore, llInfor);
		// Started after gridview is bound, because the reply callback sets its adapter.
		appsList();
	}
	public void openComic() {
		Intent intent = new Intent(mainActivityThis, ComicActivity.class);
		startActivity(intent);
	}

	private void showMoreScrn() {
		app.showFragment(Fragments.moreList);
	}

	private void LoadFBInterestial() {
		// Each call stores a new InterstitialAd in the field, replacing the old one; the listener
		// ignores every event, so readiness is checked only through isAdLoaded when showing.
		interstitialAd = new InterstitialAd(mainActivityThis, getString(R.string.interstitial_fb_my_gallery));
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override public void onError(Ad ad, AdError adError) {}
			@Override public void onLoggingImpression(Ad ad) {}
			@Override public void onInterstitialDisplayed(Ad ad) {}
			@Override public void onInterstitialDismissed(Ad ad) {}
			@Override public void onAdLoaded(Ad ad) {}
			@Override public void onAdClicked(Ad ad) {}
		});
		interstitialAd.loadAd();
	}

	private void showFBInterestial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
        	interstitialAd.show();
        	// After showing, a fresh ad is created and requested so the next gallery click can
        	// show one.
        	LoadFBInterestial();
        }
    }
	
	InterstitialAd interstitialAd;
		
	private com.google.android.gms.ads.InterstitialAd newAdmobFullAd() {
		// The same ad object is reused: closing it triggers a new request, so it can be ready
		// again for the next Start click.
		final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(mainActivityThis);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		interstitialAd.setAdListener(new AdListener() {
		@Override
		public void onAdClosed() {
			loadAdmobAd();
		}
		});
		return interstitialAd;
	}

	/**
	 * Needs mInterstitialAdMob from newAdmobFullAd; a failed request is only logged.
	 */
	private void loadAdmobAd() {
		try {
			mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
		} catch (Exception e) {
			LogEx.print(e);
		}
	}

	private void ShowGoogleInterstitial() {
		// mInterstitialAdMob is created only in initFragment when G.admobAds is set, so it stays
		// null if the flag was off then.
		if (G.admobAds) {
			if (mInterstitialAdMob != null) {
				if (mInterstitialAdMob.isLoaded()) {
					mInterstitialAdMob.show();
				}
			}
		}
	}
	com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
	/**
	 * Same request pattern as the exit screen but with action list, and it also takes share_text
	 * and dev_id from the reply.
	 */
	private void appsList(){	
		listApps.clear();
		QString q = new QString();
		q.put("action", "list");
		q.put("app_id", G.APP_ID);
		WebMan.getJsonFromApi(mainActivityThis, q, new ApiCallBack() {
			@Override
			public void onResponse(int type, String resp) {}
			@Override
			public void onReceiveJSON(JSONObject json) {
				try{
					G.PRIVAY_POLICY_URL = json.optString("privacy_policy");
					AppListAdapter.iPath = json.optString("icons_path");
					// A value is taken only with at least 3 characters; a missing key gives "" and
					// keeps the current G.SHARE_TEXT. The same rule guards dev_id below.
					if(json.optString("share_text").length()>2){
					G.SHARE_TEXT = json.optString("share_text");
					}
					if(json.optString("dev_id").length()>2){
					G.DeveloperID = json.optString("dev_id");
					}
					// Grid filled unless hide_more_apps has 3 or more characters; unlike the exit
					// screen, no label is toggled for an empty list.
					if(json.optString("hide_more_apps").length()<3){
						JSONArray jar = json.optJSONArray("data");
						for(int i=0; i<jar.length(); i++){
							JSONObject job = jar.optJSONObject(i);
							General item = new General();
							item.setGvTitle(job.optString("app_name"));
							item.setGvImage(job.optString("app_image"));
							item.setGvCommand(job.optString("app_url"));
							listApps.add(item);
						}
						gridview.setAdapter(new AppListAdapter(mainActivityThis, listApps, new LACallback() {@Override
							public void laCallback(Object position) {
								openThatApp((String) position);
							}}));
					}
				}catch (Exception e) {
					LogEx.print(e);
				}
			}
				
		});
	}

	private void LoadFBNative(final View v){
		// Looked up here because initFragment calls LoadFBNative before findViews binds
		// ivBackground.
		ivBackground = (ImageView)v.findViewById(R.id.ivBackground);
		nativeAdContainer = (LinearLayout)v.findViewById(R.id.native_ad_container);
        if (isOnline()) {
        	// While loading, the image and the ad container are both hidden; INVISIBLE keeps the
        	// image's space in the layout.
        	ivBackground.setVisibility(View.INVISIBLE);
        	nativeAdContainer.setVisibility(View.GONE);
        	nativeAd = new NativeAd(mainActivityThis, getString(R.string.native_fb));
        	nativeAd.setAdListener(new com.facebook.ads.AdListener() {
        		@Override
        		public void onAdLoaded(Ad ad) {
        			// On load, the background is removed and the ad_unit layout is inflated into
        			// the container and filled from nativeAd.
        			ivBackground.setVisibility(View.GONE);
        			nativeAdContainer.setVisibility(View.VISIBLE);
        			LayoutInflater inflater = LayoutInflater.from(mainActivityThis);
					adViewLayout = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
					nativeAdContainer.addView(adViewLayout);
					ImageView nativeAdIcon = (ImageView) adViewLayout.findViewById(R.id.native_ad_icon);
					TextView nativeAdTitle = (TextView) adViewLayout.findViewById(R.id.native_ad_title);
					MediaView nativeAdMedia = (MediaView) adViewLayout.findViewById(R.id.native_ad_media);
					TextView nativeAdSocialContext = (TextView) adViewLayout.findViewById(R.id.native_ad_social_context);
					TextView nativeAdBody = (TextView) adViewLayout.findViewById(R.id.native_ad_body);
					Button nativeAdCallToAction = (Button) adViewLayout.findViewById(R.id.native_ad_call_to_action);
					nativeAdTitle.setText(nativeAd.getAdTitle());
					nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
					nativeAdBody.setText(nativeAd.getAdBody());
					nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
					NativeAd.Image adIcon = nativeAd.getAdIcon();
					NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
					nativeAdMedia.setNativeAd(nativeAd);
					// The AdChoices container is found in the fragment root v, not in the inflated
					// ad unit.
					LinearLayout adChoicesContainer = (LinearLayout) v.findViewById(R.id.ad_choices_container);
					AdChoicesView adChoicesView = new AdChoicesView(mainActivityThis, nativeAd, true);
					adChoicesContainer.addView(adChoicesView);
					List<View> clickableViews = new ArrayList<View>();
					clickableViews.add(nativeAdTitle);
					clickableViews.add(nativeAdCallToAction);
					// Only the title and the call-to-action button are registered as clickable,
					// within nativeAdContainer.
					nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
        		}
        		@Override public void onLoggingImpression(Ad ad) {}
        		// On failure the layout returns to the offline state: background shown, ad
        		// container collapsed.
        		@Override public void onError(Ad ad, AdError error) {
        			log("fb ad load fail show banner");
        			ivBackground.setVisibility(View.VISIBLE);
        	    	nativeAdContainer.setVisibility(View.GONE);
        		}
        		@Override public void onAdClicked(Ad ad) {}
        	});
        	nativeAd.loadAd();
        }  else {
        	ivBackground.setVisibility(View.VISIBLE);
        	nativeAdContainer.setVisibility(View.GONE);
        }
	}
	
	ArrayList<General> listApps = new ArrayList<General>();
	private NativeAd nativeAd;
	ImageView ivBackground;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		View v = layoutInflater.inflate(R.layout.frag_start, null);
		initFragment(v);
		return v;
	}

	private void initFragment(View v) {
		if (G.admobAds) {
			// The ad is created and its first request sent here, before any Start click can try to
			// show it.
			mInterstitialAdMob = newAdmobFullAd();
			loadAdmobAd();
		}
		if (G.fbAds){
		    // In test mode, G.fbHashID is registered as a test device before any Facebook ad is
		    // requested below.
		    if(G.fbHashIDUTestMode){
		    	AdSettings.addTestDevice(G.fbHashID);
		    }
			LoadFBNative(v);
			LoadFBInterestial();
		}
		findViews(v);
		registerGCM();
	}

	@Override
	public void onBusEvent(BusEvent event) {
		super.onBusEvent(event);
		// Type 3 leads to the exit confirmation screen, unlike the info screen, which goes to
		// Fragments.start.
		if(event.EventType == 3){
			goBack();
		}
	}

	private void goBack() {
		app.showFragment(Fragments.exitDoYa);
	}

	@Override
	protected void onFragAttached() {
		super.onFragAttached();
	}

	@Override
	protected void onFragDettached() {
		super.onFragDettached();
	}

	public static HomeScreen newInstance() {
		return new HomeScreen();
	}
	
	
	private void registerGCM() {
		// Storage gets the context, then its stored state replaces G.app, so the gcm flags reflect
		// saved values.
		Storage.setContext(mainActivityThis);
		G.app = Storage.get();
		if (!G.app.gcmRegister) {
			GCMHelper gcm = new GCMHelper(app);
			gcm.registerGCM(new NotyCallback() {
			@Override
			public void runRegistationID(String id) {
				// An empty, whitespace-only or literal "null" id is ignored: nothing is saved and
				// gcmRegister stays false, so a later registerGCM asks for a token again.
				if (id.trim().length() > 0 && !id.equals("null")) {
					G.app.gcmToken = id;
					G.app.gcmRegister = true;
					// The token and flag are saved before the server call, so a failed send does
					// not cause the token to be requested again.
					Storage.save();
					registerOnServer();
				}
			}
			});
		} else {
			// With a token already stored, only the server step is attempted; it does nothing if
			// gcmSent is already set.
			registerOnServer();
		}
	}

	private void registerOnServer() {
		// gcmSent stays false until a JSON reply arrives, so a send without a reply is tried again
		// on the next registerGCM.
		if (!G.app.gcmSent && G.app.gcmRegister) {
			QString q = new QString();
			q.showLoading = false;
			q.put("action", "new");
			q.put("gcm_id", G.app.gcmToken);
			q.put("device_id", Util.getDeviceId(mainActivityThis));
			q.put("app_id", G.APP_ID);
			WebMan.getJsonFromApi(mainActivityThis, q, new ApiCallBack() {
			@Override
			public void onReceiveJSON(JSONObject json) {
				// Any JSON reply counts as success; its content is not checked.
				G.app.gcmSent = true;
				Storage.save();
			}
			@Override public void onResponse(int taskDone, String response) {}
			});
		}
	}
}
