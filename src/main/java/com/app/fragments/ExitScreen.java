/*
 * Exit confirmation screen: Yes hands control to app.onBackPressed, No shows Fragments.start, and
 * a grid lists other apps fetched from the server with action list_exit. The reply also overwrites
 * G.PRIVAY_POLICY_URL and the adapter's static icon path, so AppInfo and HomeScreen see the new
 * values. appsList runs at the end of initFragment, after the views are bound, because its
 * callback writes to tvMore and lvList.
 */
package com.app.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.app.adapter.AppListAdapter;
import com.app.adapter.LACallback;
import com.app.core.util.ApiCallBack;
import com.app.core.util.G;
import com.app.core.util.LogEx;
import com.app.core.util.QString;
import com.app.core.util.WebMan;
import com.app.holder.General;
import com.app.rum.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExitScreen extends BaseFragment {
	private TextView tvYes, tvNo, tvMore;
	private GridView lvList;

	public ExitScreen() {
		// Required empty public constructor
	}
	
	private void appsList(){	
		// Cleared first so a repeated call does not append a second copy of the apps to the list.
		listApps.clear();
		QString q = new QString();
		q.put("action", "list_exit");
		q.put("app_id", G.APP_ID);
		WebMan.getJsonFromApi(mainActivityThis, q, new ApiCallBack() {
			@Override
			public void onResponse(int type, String resp) {}
			@Override
			public void onReceiveJSON(JSONObject json) {
				try{
					G.PRIVAY_POLICY_URL = json.optString("privacy_policy");
					AppListAdapter.iPath = json.optString("icons_path");
					// optString gives an empty string for a missing key, so the grid is filled
					// unless the flag has 3 or more characters: "" or "no" fills it, "yes" hides
					// it.
					if(json.optString("hide_more_apps").length()<3){
						JSONArray jar = json.optJSONArray("data");
						// A reply without a data array leaves jar null, and the catch below logs
						// the resulting exception.
						for(int i=0; i<jar.length(); i++){
							JSONObject job = jar.optJSONObject(i);
							General item = new General();
							item.setGvTitle(job.optString("app_name"));
							item.setGvImage(job.optString("app_image"));
							item.setGvCommand(job.optString("app_url"));
							listApps.add(item);
						}
						// tvMore keeps its layout visibility for an empty list and turns visible
						// only when at least one app came back.
						if(jar.length()>0){
							tvMore.setVisibility(View.VISIBLE); 
						}
						lvList.setAdapter(new AppListAdapter(mainActivityThis, listApps, new LACallback() {@Override
							public void laCallback(Object position) {
								// The adapter hands back an Object, which is cast to String before
								// being given to openThatApp.
								openThatApp((String) position);
							}}));
					}
				}catch (Exception e) {
					LogEx.print(e);
				}
			}
				
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		View v = layoutInflater.inflate(R.layout.frag_exit, null);
		initFragment(v);
		return v;
	}

	private void initFragment(View v) {
		tvYes = (TextView)v.findViewById(R.id.tvYes);
		tvNo = (TextView)v.findViewById(R.id.tvNo);
		tvMore = (TextView)v.findViewById(R.id.tvMore);
		lvList = (GridView) v.findViewById(R.id.gvMoreApps);
		
		tvYes.setOnClickListener(new View.OnClickListener() {@Override
			public void onClick(View view) {
				app.onBackPressed();
			}});
		tvNo.setOnClickListener(new View.OnClickListener() {@Override
			public void onClick(View view) {
				app.showFragment(Fragments.start);
			}});
		app.matEffecter(Color.LTGRAY, tvYes, tvNo);
		appsList();
	}

	@Override
	protected void onFragAttached() {
		super.onFragAttached();
	}

	@Override
	protected void onFragDettached() {
		super.onFragDettached();
	}
	

	public static ExitScreen newInstance() {
		return new ExitScreen();
	}
	/**
	 * The adapter receives this same list object, so it shows the items appsList added.
	 */
	ArrayList<General> listApps = new ArrayList<General>();
}
