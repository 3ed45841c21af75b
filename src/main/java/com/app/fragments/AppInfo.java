/*
 * Inflates frag_about and wires its rows so that each click passes one value from G to a method on
 * app: the share text, the package, the developer id or the policy URL. HomeScreen and ExitScreen
 * overwrite the policy URL from their server replies. When G.admobAds is set, a native express ad
 * is requested before the rows are wired. A back row and bus events of type 3 both return to
 * Fragments.start.
 */
package com.app.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.core.util.BusEvent;
import com.app.core.util.G;
import com.app.rum.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;

public class AppInfo extends BaseFragment {
	public AppInfo() {
		// Required empty public constructor
	}

	LinearLayout llShara, llRates, llChecksa, llPrapa ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		// Inflated with a null parent, so layout params on the root of frag_about are not resolved
		// against container.
		View v = layoutInflater.inflate(R.layout.frag_about, null);
		// With the flag off, llAdView keeps whatever visibility the layout gives it.
		if (G.admobAds) {
			ShowGoogleNative(v);
		}
		findViews(v);
		return v;
	}

	void findViews(View v) {
		llShara = (LinearLayout) v.findViewById(R.id.llShara);
		llRates = (LinearLayout) v.findViewById(R.id.llRates);
		llChecksa = (LinearLayout) v.findViewById(R.id.llChecksa);
		llPrapa = (LinearLayout) v.findViewById(R.id.llPrapa);

		// One call gives all four rows the LTGRAY effect; llBacker gets its own call further down,
		// without a color.
		app.matEffecter(Color.LTGRAY, llShara, llRates, llChecksa, llPrapa);

		llShara.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			app.shareThis(G.SHARE_TEXT);
		}
		});

		llRates.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view)  {
			app.rateOpenThisApp(G.APP_PACKAGE);
		}
		});

		llChecksa.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			app.moreAppsBy(G.DeveloperID);
		}
		});

		llPrapa.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			app.openDaBrowser(G.PRIVAY_POLICY_URL);
		}
		});
		LinearLayout llBacker = (LinearLayout) v.findViewById(R.id.llBacker);
		llBacker.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			goBack();
		}
		});
		app.matEffecter(llBacker);
	}

	@Override
	public void onBusEvent(BusEvent event) {
		super.onBusEvent(event);
		// Type 3 leads back to the start screen, the same target as the back row.
		if (event.EventType == 3) {
			goBack();
		}
	}

	private void goBack() {
		app.showFragment(Fragments.start);
	}

	@Override
	protected void onFragAttached() {
		super.onFragAttached();
	}
	@Override
	protected void onFragDettached() {
		super.onFragDettached();
	}
	public static AppInfo newInstance() {
		return new AppInfo();
	}
	
	public void ShowGoogleNative(View v) {
		LinearLayout llAdView = (LinearLayout) v.findViewById(R.id.llAdView);
        // Offline, the container is collapsed with GONE so no empty ad space remains; online, it
        // is made visible before the load starts.
        if (isOnline()) {
        	llAdView.setVisibility(View.VISIBLE);
            NativeExpressAdView adView = (NativeExpressAdView) v.findViewById(R.id.adView1);
            // Video creatives start muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            adView.setVideoOptions(videoOptions);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }  else {
        	llAdView.setVisibility(View.GONE);
        }
    }
}
