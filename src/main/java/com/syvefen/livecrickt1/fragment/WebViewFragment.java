/*
 * Shows a live-stream player screen whose stream addresses, ad provider and an on/off switch come
 * from remote JSON text downloaded when the view is built. onCreateView inflates the layout,
 * requests a banner ad and, if the network check passes, runs GetJsonLink in the background. Its
 * onPostExecute fills three address arrays, makes the first entry of each the current one, chooses
 * between AdMob and StartApp interstitials, and then either plays the first link1 stream and wires
 * the four tab listeners or opens Deleteclass. The tab listeners share the player, the arrays and
 * the static selections, and each tab switch stops and resets the player before anything new is
 * shown.
 */
package com.syvefen.livecrickt1.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.rtoshiro.view.video.FullscreenVideoLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syvefen.livecrickt1.R;
import com.syvefen.livecrickt1.activity.Deleteclass;
import com.syvefen.livecrickt1.adapter.SelectedAdapter;
import com.syvefen.livecrickt1.container.NetworkCheck;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link WebViewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WebViewFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static String link1Url = "https://www.sonyliv.com";
    private static String link2Url = "http://live.pockettv.com.pk:1755/live/smil:ptvsportsweb.smil/playlist.m3u8";

    private static String otherLinksUrl = "DMCLarity.com/Live-Sports";
    private static String jsonLink = "https://www.livefeed.example/livecricket1.txt";
    /**
     * Filled from the downloaded JSON: active is the on/off switch from "Check", active1 picks the
     * ad provider from "Ads", and playstorelink is handed to Deleteclass.
     */
    String active;
    String active1;
    String adscheck;
    String playstorelink;
    /**
     * The current stream address for each tab, reset to each array's first entry after every
     * successful parse. Being public static, they are shared by every instance and reachable from
     * other classes, and the click handlers read them only at click time.
     */
    public static String link1Selected = "";
    public static String link2Selected = "";
    public static String otherLinkSelected = "";
    /**
     * Reset to 0 together with the selections after each successful parse.
     */
    public static int link1Position = 0;
    public static int link2Position = 0;
    public static int otherPosition = 0;
    /**
     * Stay null until a download parses, which is also the only point where the tab listeners get
     * attached.
     */
    private String[] link1List;
    private String[] link2List;
    private String[] otherLinkList;
    private Handler handler = new Handler();
    private AdView mAdView;
    private OnFragmentInteractionListener mListener;

    private String mParam1;
    private String mParam2;
    private TextView link1;
    private TextView link2;
    private TextView otherLinks;
    private FullscreenVideoLayout link2VideoView;
    private Runnable runnable;
    private SelectedAdapter selectedAdapter;
    private LinearLayout selectedView;
    private TextView selected;
    private ListView selectedLink1ListView;
    private ListView selectedLink2ListView;
    private InterstitialAd mInterstitialAd;
    private ListView selectedOtherListview;

    public WebViewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WebViewFragment.
     */
    public static WebViewFragment newInstance(String param1, String param2) {
        // The values go into the arguments Bundle so they survive the fragment being recreated.
        // onCreate reads them back.
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was made with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    /**
     * support-v4 r7's Fragment has no getContext(); later ones answer the host activity.
     */
    public Context getContext() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        link1 = (TextView) view.findViewById(R.id.link1);
        link2 = (TextView) view.findViewById(R.id.link2);
        otherLinks = (TextView) view.findViewById(R.id.other_links);
        selected = (TextView) view.findViewById(R.id.select);
        selectedView = (LinearLayout) view.findViewById(R.id.selected_view);
        selectedLink1ListView = (ListView) view.findViewById(R.id.selected_link1listview);
        selectedLink2ListView = (ListView) view.findViewById(R.id.selected_link2listview);
        selectedOtherListview = (ListView) view.findViewById(R.id.selected_otherlinklistview);
        link2VideoView = (FullscreenVideoLayout) view.findViewById(R.id.link2_video_view);

        // The banner is requested whatever the network state, before the connectivity check.
        bannerAds(view);

        // When offline, nothing is downloaded and no tab listener is attached, so the tabs ignore
        // taps and only the banner and the timer run.
        if (NetworkCheck.isNetworkAvailable(getActivity())) {
            // Downloads the remote configuration off the main thread; the screen is built when it arrives
            GetJsonLink jsonDownload = new GetJsonLink() {
                @Override
                protected void onPostExecute(String jsonstring) {
                    // Builds nothing when the screen was left before the download ended
                    if (getActivity() == null) {
                        return;
                    }
                    try {

                        // A failed download returns "", and new JSONObject("") throws
                        // JSONException. So does a missing "Result", "link1", "link2" or
                        // "OtherLink". Either way the code shows the toast and returns with
                        // nothing wired.
                        JSONObject result = new JSONObject(jsonstring).getJSONObject("Result");

                        JSONArray arrayLink1 = result.getJSONArray("link1");
                        JSONArray arrayLink2 = result.getJSONArray("link2");
                        JSONArray arrayOther = result.getJSONArray("OtherLink");

                        link1List = new String[arrayLink1.length()];
                        link2List = new String[arrayLink2.length()];
                        otherLinkList = new String[arrayOther.length()];
                        for (int i = 0; i < arrayLink1.length(); i++) {
                            link1List[i] = arrayLink1.getString(i);
                        }
                        for (int i = 0; i < arrayLink2.length(); i++) {
                            link2List[i] = arrayLink2.getString(i);
                        }
                        for (int i = 0; i < arrayOther.length(); i++) {
                            otherLinkList[i] = arrayOther.getString(i);
                        }
                        link1Selected = link1List[0];
                        link2Selected = link2List[0];
                        otherLinkSelected = otherLinkList[0];
                        link1Position = link2Position = otherPosition = 0;

                    } catch (JSONException e) {
                        Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // "Ads" is parsed in its own try, so a missing block cannot undo the link
                    // parse. It falls back to active1 = "0", which means AdMob.
                    try {
                        JSONObject result = new JSONObject(jsonstring).getJSONObject("Ads");
                        active1 = result.getString("active1");

                        // The StartApp SDK is initialised only when StartApp is the chosen
                        // provider, just before its first showAd call below.
                        if (!active1.equals("0")) {
                            StartAppSDK.init(getContext(), getString(R.string.startapp_id), true);
                        }

                    } catch (JSONException e) {
                        active1 = "0";
                    }
                    if (active1.equals("0")) {
                        interstitialAd();
                    } else {
                        StartAppAd.showAd(getContext());
                    }
                    // If "Check" is missing, active and playstorelink keep their earlier values,
                    // which are null on the first run.
                    try {
                        JSONObject result = new JSONObject(jsonstring).getJSONObject("Check");
                        active = result.getString("active");
                        playstorelink = result.getString("link");
                    } catch (JSONException e) {
                    }
                    // Any "active" value other than "0", or none, sends the user to the Deleteclass screen
                    if ("0".equals(active)) {


                        link2VideoView.setActivity(getActivity());

                        // The link1 tab is the starting one: its first address is loaded as soon
                        // as the screen is allowed.
                        Uri videoUri = Uri.parse(link1Selected);

                        try {
                            link2VideoView.setVideoURI(videoUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The listeners are attached only on this path, so each handler can rely
                        // on active1 and all three arrays already being set.
                        link1.setOnClickListener(link1Click);
                        link2.setOnClickListener(link2Click);
                        otherLinks.setOnClickListener(otherClick);
                        selected.setOnClickListener(selectedClick);
                    } else {
                        // playstorelink can be null here if the "Check" block was missing or had
                        // no "link".
                        Intent intent = new Intent(getContext(), Deleteclass.class);
                        intent.putExtra("playstorelink", playstorelink);
                        startActivity(intent);
                    }
                }
            };
            // doInBackground runs off the main thread with jsonLink as param[0]. onPostExecute
            // then runs on the main thread with the returned text.
            jsonDownload.execute(jsonLink);
        }
        // Reschedules itself while the fragment is attached to an activity
        handler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    handler.postDelayed(runnable, 200000);
                }
            }
        }, 200000);

        return view;
    }


    /**
     * All three stream tabs follow the same order: show an ad, show the player and hide the list,
     * stop and reset the player, highlight their own tab with white text on txt_background while
     * the others get the inverse, then load their current address.
     */
    View.OnClickListener link1Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (NetworkCheck.isNetworkAvailable(getActivity())) {
                // With active1 "0", every tap builds and loads a fresh AdMob interstitial;
                // otherwise StartApp shows one.
                if (active1.equals("0")) {
                    interstitialAd();
                } else {
                    StartAppAd.showAd(getContext());
                }
                link2VideoView.setVisibility(View.VISIBLE);
                selectedView.setVisibility(View.GONE);
                // The previous stream is stopped and reset before a new URI is set, so only one
                // stream plays at a time.
                link2VideoView.stop();
                link2VideoView.reset();
                link1.setTextColor(Color.WHITE);
                link1.setBackgroundColor(getResources().getColor(R.color.txt_background));
                link2.setTextColor(getResources().getColor(R.color.txt_background));
                link2.setBackgroundColor(Color.WHITE);
                otherLinks.setTextColor(getResources().getColor(R.color.txt_background));
                otherLinks.setBackgroundColor(Color.WHITE);
                selected.setTextColor(getResources().getColor(R.color.txt_background));
                selected.setBackgroundColor(Color.WHITE);

                link2VideoView.setActivity(getActivity());

                Uri videoUri = Uri.parse(link1Selected);

                try {
                    link2VideoView.setVideoURI(videoUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                // An offline tap only shows the toast: the highlight, the player and the selection
                // stay unchanged.
                Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Does the same as link1Click, except that it highlights link2 and plays link2Selected.
     */
    View.OnClickListener link2Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (NetworkCheck.isNetworkAvailable(getActivity())) {
                if (active1.equals("0")) {
                    interstitialAd();
                } else {
                    StartAppAd.showAd(getContext());
                }
                link2VideoView.setVisibility(View.VISIBLE);
                selectedView.setVisibility(View.GONE);
                link2VideoView.stop();
                link2VideoView.reset();
                link2.setTextColor(Color.WHITE);
                link2.setBackgroundColor(getResources().getColor(R.color.txt_background));
                link1.setTextColor(getResources().getColor(R.color.txt_background));
                link1.setBackgroundColor(Color.WHITE);
                otherLinks.setTextColor(getResources().getColor(R.color.txt_background));
                otherLinks.setBackgroundColor(Color.WHITE);
                selected.setTextColor(getResources().getColor(R.color.txt_background));
                selected.setBackgroundColor(Color.WHITE);

                link2VideoView.setActivity(getActivity());

                Uri videoUri = Uri.parse(link2Selected);


                try {
                    link2VideoView.setVideoURI(videoUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Does the same as the other stream tabs, but for otherLinkSelected. Its catch takes any
     * Exception, so runtime errors from setVideoURI are also printed and swallowed here.
     */
    View.OnClickListener otherClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (NetworkCheck.isNetworkAvailable(getActivity())) {
                if (active1.equals("0")) {
                    interstitialAd();
                } else {
                    StartAppAd.showAd(getContext());
                }
                link2VideoView.setVisibility(View.VISIBLE);
                selectedView.setVisibility(View.GONE);
                link2VideoView.stop();
                link2VideoView.reset();
                otherLinks.setTextColor(Color.WHITE);
                otherLinks.setBackgroundColor(getResources().getColor(R.color.txt_background));
                link1.setTextColor(getResources().getColor(R.color.txt_background));
                link1.setBackgroundColor(Color.WHITE);
                link2.setTextColor(getResources().getColor(R.color.txt_background));
                link2.setBackgroundColor(Color.WHITE);
                selected.setTextColor(getResources().getColor(R.color.txt_background));
                selected.setBackgroundColor(Color.WHITE);

                link2VideoView.setActivity(getActivity());

                Uri videoUri = Uri.parse(otherLinkSelected);

                try {
                    link2VideoView.setVideoURI(videoUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * The list tab shows no ad. It stops and resets the player before hiding it, and then shows
     * the three address lists in its place.
     */
    View.OnClickListener selectedClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (NetworkCheck.isNetworkAvailable(getActivity())) {
                link2VideoView.stop();
                link2VideoView.reset();
                link2VideoView.setVisibility(View.GONE);
                selectedView.setVisibility(View.VISIBLE);
                selected.setTextColor(Color.WHITE);
                selected.setBackgroundColor(getResources().getColor(R.color.txt_background));
                link1.setTextColor(getResources().getColor(R.color.txt_background));
                link1.setBackgroundColor(Color.WHITE);
                link2.setTextColor(getResources().getColor(R.color.txt_background));
                link2.setBackgroundColor(Color.WHITE);
                otherLinks.setTextColor(getResources().getColor(R.color.txt_background));
                otherLinks.setBackgroundColor(Color.WHITE);
                // Each adapter gets one address array, its group index 0, 1 or 2, and the same
                // three-name array. All three are rebuilt on every tap, and selectedAdapter ends
                // up holding the last one, for the other links.
                String[] channelName = {"Channel 1", "Channel 2", "Channel 3"};
                selectedAdapter = new SelectedAdapter(getActivity(), link1List, 0, channelName);
                selectedLink1ListView.setAdapter(selectedAdapter);
                selectedAdapter = new SelectedAdapter(getActivity(), link2List, 1, channelName);
                selectedLink2ListView.setAdapter(selectedAdapter);

                selectedAdapter = new SelectedAdapter(getActivity(), otherLinkList, 2, channelName);
                selectedOtherListview.setAdapter(selectedAdapter);
            } else {
                Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            }

        }
    };


    private void bannerAds(View view) {

        // The layout must contain R.id.adView, because the AdView is cast and loaded without a
        // null check.
        mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    /**
     * A new InterstitialAd is made on every call, dropping the earlier object. The ad is shown
     * from onAdLoaded, so it appears only once loading ends.
     */
    private void interstitialAd() {
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

    }


    private void showInterstitial() {
        // The isLoaded guard keeps show() from being called on an ad that has not finished
        // loading.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Forwards the Uri only while a listener is set. onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Reads the stream as UTF-8 line by line and adds "\n" after each line, so "a\r\nb" comes back
     * as "a\nb\n". A null stream gives "".
     */
    public static String convertinputStreamToString(InputStream ists)
            throws IOException {
        if (ists != null) {
            StringBuilder sb = new StringBuilder();
            String line;

            try {
                BufferedReader r1 = new BufferedReader(new InputStreamReader(ists, "UTF-8"));
                while ((line = r1.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            } finally {
                // The stream is closed in finally, so it is released even when reading throws.
                ists.close();
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause(), resumed after super.onResume() and
        // destroyed before super.onDestroy(). The null checks cover lifecycle calls that arrive
        // before the view was ever built.
        if (mAdView != null) {
            mAdView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Loads every clicked link inside the same WebView. Returning true tells the WebView that the
     * load has been handled here.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * finalString starts as "", so any failure in the request or the read makes doInBackground
     * return "". onPostExecute turns that into the connection toast.
     */
    public class GetJsonLink extends AsyncTask<String, Void, String> {
        String finalString = "";

        @Override
        protected String doInBackground(String... param) {
            try {
                // Only the first argument passed to execute is used.
                URL url = new URL(param[0]);
                HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
                httpConn.setAllowUserInteraction(false);
                // HttpURLConnection follows redirects only within the same protocol, so an
                // http-to-https redirect is not followed.
                httpConn.setInstanceFollowRedirects(true);
                httpConn.setRequestMethod("GET");
                httpConn.connect();

                // getInputStream throws for HTTP error status codes. The exception lands in the
                // catch below, leaving the result "".
                InputStream is = httpConn.getInputStream();
                finalString = convertinputStreamToString(is);
            } catch (Exception s) {
                s.printStackTrace();
            }
            return finalString;
        }

    }

}
