/*
 * Runs the app's animated splash screen, then decides whether the user may continue to
 * MainActivity. initSplash fills in the AwesomeSplash configuration, and animationsFinished then
 * checks connectivity and the "Entered" flag in the "MyPref" SharedPreferences file. On a first
 * launch a start button appears, and its progress animation triggers a Volley GET of a remote
 * config. Later launches fetch that config straight away. Both paths copy the config strings into
 * "MyPref", set the flag, and then either open MainActivity after one second or report
 * maintenance, while request and parse failures route to showNoNetworkDialog, which recreates the
 * activity to start over.
 */
package com.brirato.indoxxi.layarkaca21.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.AwesomeSplash.activity.AwesomeSplash;
import com.AwesomeSplash.model.ConfigSplash;
import com.AwesomeSplash.utils.ProgressGenerator;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.androidanimations.library.Techniques;
import com.dd.processbutton.iml.ActionProcessButton;
import com.brirato.indoxxi.layarkaca21.Application.GoToHell;
import com.brirato.indoxxi.layarkaca21.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash activity built on AwesomeSplash; it overrides the base class hooks initSplash and
 * animationsFinished, and all further control flow in this class starts from those two.
 */
public class FirstLaunch extends AwesomeSplash {

    private static final int REQUEST_TIMEOUT = 2000;
    private static final int CONNECTION_RETRY_MAX = 5;
    private static int connectionNumber;

    /**
     * Only sets values on the ConfigSplash passed in and starts no work of its own; colour
     * arguments here are resource IDs such as R.color.black, not ARGB values.
     */
    @Override
    public void initSplash(ConfigSplash configSplash) {

        //Change Background Color

        configSplash.setBackgroundColor(R.color.black);
        // Animation durations are in milliseconds: the circular reveal and the logo each get 2000,
        // while the path stroke, the path fill and the title get 3000 each.
        configSplash.setAnimCircularRevealDuration(2000);
        configSplash.setRevealFlagX(4);
        configSplash.setRevealFlagY(2);

        //Customize Logo Logic

        configSplash.setLogoSplash(R.drawable.ic_empty);
        configSplash.setAnimLogoSplashDuration(2000);
        configSplash.setAnimLogoSplashTechnique(Techniques.Bounce);

        //Customize Path Logic

        configSplash.setPathSplash("M 0.00,0.00\n" +
                "           C 0.00,0.00 0.00,512.00 0.00,512.00\n" +
                "             0.00,512.00 512.00,512.00 512.00,512.00\n" +
                "             512.00,512.00 512.00,0.00 512.00,0.00\n" +
                "             512.00,0.00 0.00,0.00 0.00,0.00 Z\n" +
                "           M 496.00,15.00\n" +
                "           C 496.00,15.00 496.00,496.00 496.00,496.00\n" +
                "             496.00,496.00 14.00,496.00 14.00,496.00\n" +
                "             14.00,496.00 14.00,15.00 14.00,15.00\n" +
                "             14.00,15.00 496.00,15.00 496.00,15.00 Z\n" +
                "           M 103.00,81.00\n" +
                "           C 103.00,81.00 113.24,97.68 113.24,97.68\n" +
                "             114.59,101.62 109.36,103.23 115.00,107.00\n" +
                "             112.17,109.77 108.21,111.28 106.51,115.02\n" +
                "             104.05,120.43 105.90,126.36 106.00,132.00\n" +
                "             106.00,132.00 109.73,163.00 109.73,163.00\n" +
                "             109.73,163.00 111.89,176.96 111.89,176.96\n" +
                "             111.89,176.96 116.00,184.00 116.00,184.00\n" +
                "             116.00,184.00 215.00,184.00 215.00,184.00\n" +
                "             214.73,177.60 216.42,171.30 217.41,165.00\n" +
                "             217.41,165.00 220.77,144.00 220.77,144.00\n" +
                "             223.02,131.91 224.02,131.14 224.00,118.00\n" +
                "             223.98,105.11 219.96,98.17 206.00,98.00\n" +
                "             206.00,98.00 180.00,99.17 180.00,99.17\n" +
                "             180.00,99.17 170.00,100.83 170.00,100.83\n" +
                "             170.00,100.83 152.00,102.28 152.00,102.28\n" +
                "             152.00,102.28 133.00,105.00 133.00,105.00\n" +
                "             131.45,94.40 132.00,100.42 135.00,91.00\n" +
                "             135.00,91.00 131.00,98.00 131.00,98.00\n" +
                "             131.00,98.00 116.17,96.81 116.17,96.81\n" +
                "             116.17,96.81 103.00,81.00 103.00,81.00 Z\n" +
                "           M 138.00,83.00\n" +
                "           C 138.00,83.00 135.00,90.00 135.00,90.00\n" +
                "             137.22,87.52 138.39,86.44 138.00,83.00 Z\n" +
                "           M 179.00,110.00\n" +
                "           C 179.00,110.00 167.00,111.00 167.00,111.00\n" +
                "             167.00,111.00 145.00,111.00 145.00,111.00\n" +
                "             145.00,111.00 157.00,110.00 157.00,110.00\n" +
                "             157.00,110.00 179.00,110.00 179.00,110.00 Z\n" +
                "           M 137.00,111.00\n" +
                "           C 137.00,111.00 131.00,112.00 131.00,112.00\n" +
                "             131.00,112.00 137.00,111.00 137.00,111.00 Z\n" +
                "           M 328.00,133.00\n" +
                "           C 328.00,133.00 327.00,111.00 327.00,111.00\n" +
                "             316.03,111.00 314.15,110.08 314.00,118.00\n" +
                "             314.00,118.00 314.00,165.00 314.00,165.00\n" +
                "             314.00,167.12 313.77,170.74 315.02,172.49\n" +
                "             317.51,175.97 330.95,176.05 335.00,175.41\n" +
                "             347.82,173.39 354.84,166.27 355.00,153.00\n" +
                "             355.08,146.24 354.82,140.09 350.45,134.46\n" +
                "             345.69,128.32 332.83,126.15 328.00,133.00 Z\n" +
                "           M 127.00,114.00\n" +
                "           C 127.00,114.00 127.00,115.00 127.00,115.00\n" +
                "             127.00,115.00 126.00,114.00 126.00,114.00\n" +
                "             126.00,114.00 127.00,114.00 127.00,114.00 Z\n" +
                "           M 244.00,124.00\n" +
                "           C 244.00,124.00 244.00,160.00 244.00,160.00\n" +
                "             244.00,162.77 243.50,171.48 245.02,173.40\n" +
                "             246.87,175.73 255.06,175.00 258.00,175.00\n" +
                "             258.00,175.00 258.00,124.00 258.00,124.00\n" +
                "             258.00,124.00 273.00,124.00 273.00,124.00\n" +
                "             273.00,124.00 273.00,113.00 273.00,113.00\n" +
                "             273.00,113.00 237.00,113.00 237.00,113.00\n" +
                "             235.22,113.01 232.18,112.83 230.74,113.99\n" +
                "             228.57,115.74 228.57,121.26 230.74,123.01\n" +
                "             232.61,124.52 241.29,124.00 244.00,124.00 Z\n" +
                "           M 207.00,116.00\n" +
                "           C 207.00,116.00 207.00,125.00 207.00,125.00\n" +
                "             205.69,121.70 205.69,119.30 207.00,116.00 Z\n" +
                "           M 125.00,117.00\n" +
                "           C 125.00,117.00 125.00,123.00 125.00,123.00\n" +
                "             125.00,123.00 125.00,117.00 125.00,117.00 Z\n" +
                "           M 138.00,118.00\n" +
                "           C 138.00,118.00 138.00,119.00 138.00,119.00\n" +
                "             138.00,119.00 137.00,118.00 137.00,118.00\n" +
                "             137.00,118.00 138.00,118.00 138.00,118.00 Z\n" +
                "           M 151.00,118.00\n" +
                "           C 151.00,118.00 151.00,119.00 151.00,119.00\n" +
                "             151.00,119.00 150.00,118.00 150.00,118.00\n" +
                "             150.00,118.00 151.00,118.00 151.00,118.00 Z\n" +
                "           M 184.00,118.00\n" +
                "           C 184.00,118.00 163.00,119.00 163.00,119.00\n" +
                "             163.00,119.00 184.00,118.00 184.00,118.00 Z\n" +
                "           M 187.00,119.00\n" +
                "           C 187.00,119.00 187.00,120.00 187.00,120.00\n" +
                "             187.00,120.00 186.00,119.00 186.00,119.00\n" +
                "             186.00,119.00 187.00,119.00 187.00,119.00 Z\n" +
                "           M 158.00,121.00\n" +
                "           C 158.00,121.00 158.00,141.00 158.00,141.00\n" +
                "             156.42,137.01 156.42,124.99 158.00,121.00 Z\n" +
                "           M 134.00,122.00\n" +
                "           C 134.00,122.00 134.00,123.00 134.00,123.00\n" +
                "             134.00,123.00 133.00,122.00 133.00,122.00\n" +
                "             133.00,122.00 134.00,122.00 134.00,122.00 Z\n" +
                "           M 155.00,122.00\n" +
                "           C 155.00,122.00 155.00,123.00 155.00,123.00\n" +
                "             155.00,123.00 154.00,122.00 154.00,122.00\n" +
                "             154.00,122.00 155.00,122.00 155.00,122.00 Z\n" +
                "           M 192.00,122.00\n" +
                "           C 192.00,122.00 192.00,123.00 192.00,123.00\n" +
                "             192.00,123.00 191.00,122.00 191.00,122.00\n" +
                "             191.00,122.00 192.00,122.00 192.00,122.00 Z\n" +
                "           M 195.00,125.00\n" +
                "           C 195.00,125.00 195.00,126.00 195.00,126.00\n" +
                "             195.00,126.00 194.00,125.00 194.00,125.00\n" +
                "             194.00,125.00 195.00,125.00 195.00,125.00 Z\n" +
                "           M 196.00,126.00\n" +
                "           C 196.00,126.00 196.00,127.00 196.00,127.00\n" +
                "             196.00,127.00 195.00,126.00 195.00,126.00\n" +
                "             195.00,126.00 196.00,126.00 196.00,126.00 Z\n" +
                "           M 271.31,130.02\n" +
                "           C 268.82,132.70 269.07,133.34 269.00,137.00\n" +
                "             268.82,147.23 267.03,164.19 275.30,171.44\n" +
                "             281.42,176.82 291.55,176.03 299.00,175.00\n" +
                "             301.44,174.66 305.49,174.32 307.21,172.42\n" +
                "             309.35,170.06 309.00,163.15 309.00,160.00\n" +
                "             309.00,160.00 309.00,137.00 309.00,137.00\n" +
                "             308.96,134.86 309.04,132.23 307.40,130.60\n" +
                "             305.12,128.32 297.18,128.24 295.57,131.43\n" +
                "             294.86,132.85 295.00,136.34 295.00,138.00\n" +
                "             295.00,138.00 295.00,156.00 295.00,156.00\n" +
                "             294.99,157.91 295.13,160.95 293.98,162.55\n" +
                "             290.96,166.77 284.98,162.18 283.31,158.96\n" +
                "             277.93,148.52 290.09,122.88 271.31,130.02 Z\n" +
                "           M 371.00,155.93\n" +
                "           C 371.00,155.93 392.00,155.93 392.00,155.93\n" +
                "             393.47,156.18 395.22,156.41 396.57,155.93\n" +
                "             401.35,153.00 397.67,141.63 395.73,138.00\n" +
                "             391.79,130.66 386.75,129.00 379.00,129.00\n" +
                "             376.32,129.00 373.56,128.96 371.00,129.88\n" +
                "             362.59,132.88 358.12,141.50 358.00,150.00\n" +
                "             357.83,162.95 360.61,172.31 375.00,175.19\n" +
                "             380.67,176.33 402.16,176.64 394.55,165.05\n" +
                "             392.12,161.69 388.35,164.41 384.00,165.05\n" +
                "             377.57,165.38 372.81,162.10 371.00,155.93 Z\n" +
                "           M 207.00,133.00\n" +
                "           C 207.00,133.00 207.00,152.00 207.00,152.00\n" +
                "             205.43,148.04 205.43,136.96 207.00,133.00 Z\n" +
                "           M 182.00,139.00\n" +
                "           C 182.00,139.00 182.00,140.00 182.00,140.00\n" +
                "             182.00,140.00 181.00,139.00 181.00,139.00\n" +
                "             181.00,139.00 182.00,139.00 182.00,139.00 Z\n" +
                "           M 386.00,146.00\n" +
                "           C 386.00,146.00 371.00,147.00 371.00,147.00\n" +
                "             373.13,137.07 382.65,136.44 386.00,146.00 Z\n" +
                "           M 332.04,140.61\n" +
                "           C 344.63,138.58 345.28,160.08 334.00,164.03\n" +
                "             328.04,166.11 327.10,163.10 327.00,158.00\n" +
                "             326.88,151.28 325.47,144.41 332.04,140.61 Z\n" +
                "           M 151.00,141.00\n" +
                "           C 151.00,141.00 138.00,142.00 138.00,142.00\n" +
                "             138.00,142.00 151.00,141.00 151.00,141.00 Z\n" +
                "           M 183.00,142.00\n" +
                "           C 183.00,142.00 183.00,147.00 183.00,147.00\n" +
                "             183.00,147.00 183.00,142.00 183.00,142.00 Z\n" +
                "           M 136.00,147.00\n" +
                "           C 136.00,147.00 136.00,152.00 136.00,152.00\n" +
                "             136.00,152.00 136.00,147.00 136.00,147.00 Z\n" +
                "           M 182.00,148.00\n" +
                "           C 182.00,148.00 182.00,149.00 182.00,149.00\n" +
                "             182.00,149.00 181.00,148.00 181.00,148.00\n" +
                "             181.00,148.00 182.00,148.00 182.00,148.00 Z\n" +
                "           M 181.00,150.00\n" +
                "           C 181.00,150.00 181.00,151.00 181.00,151.00\n" +
                "             181.00,151.00 180.00,150.00 180.00,150.00\n" +
                "             180.00,150.00 181.00,150.00 181.00,150.00 Z\n" +
                "           M 177.00,153.00\n" +
                "           C 177.00,153.00 177.00,154.00 177.00,154.00\n" +
                "             177.00,154.00 176.00,153.00 176.00,153.00\n" +
                "             176.00,153.00 177.00,153.00 177.00,153.00 Z\n" +
                "           M 206.00,154.00\n" +
                "           C 206.00,154.00 206.00,161.00 206.00,161.00\n" +
                "             206.00,161.00 206.00,154.00 206.00,154.00 Z\n" +
                "           M 141.00,173.00\n" +
                "           C 141.00,173.00 132.00,174.00 132.00,174.00\n" +
                "             132.00,174.00 141.00,173.00 141.00,173.00 Z\n" +
                "           M 160.00,174.00\n" +
                "           C 160.00,174.00 143.00,175.00 143.00,175.00\n" +
                "             143.00,175.00 160.00,174.00 160.00,174.00 Z\n" +
                "           M 166.00,174.00\n" +
                "           C 166.00,174.00 166.00,175.00 166.00,175.00\n" +
                "             166.00,175.00 165.00,174.00 165.00,174.00\n" +
                "             165.00,174.00 166.00,174.00 166.00,174.00 Z\n" +
                "           M 191.00,174.00\n" +
                "           C 191.00,174.00 186.00,175.00 186.00,175.00\n" +
                "             186.00,175.00 191.00,174.00 191.00,174.00 Z\n" +
                "           M 183.00,176.00\n" +
                "           C 183.00,176.00 178.00,177.00 178.00,177.00\n" +
                "             178.00,177.00 183.00,176.00 183.00,176.00 Z\n" +
                "           M 103.00,194.00\n" +
                "           C 105.69,202.13 119.02,219.89 124.31,228.00\n" +
                "             124.31,228.00 142.49,256.00 142.49,256.00\n" +
                "             145.23,260.12 147.44,264.52 151.00,268.00\n" +
                "             151.00,268.00 116.67,319.00 116.67,319.00\n" +
                "             112.35,325.47 102.68,338.12 101.00,345.00\n" +
                "             101.00,345.00 149.00,345.00 149.00,345.00\n" +
                "             149.00,345.00 157.79,343.40 157.79,343.40\n" +
                "             157.79,343.40 166.14,331.00 166.14,331.00\n" +
                "             166.14,331.00 180.00,307.00 180.00,307.00\n" +
                "             180.00,307.00 182.00,307.00 182.00,307.00\n" +
                "             182.00,307.00 198.05,335.00 198.05,335.00\n" +
                "             198.05,335.00 206.44,345.08 206.44,345.08\n" +
                "             206.44,345.08 218.00,345.08 218.00,345.08\n" +
                "             218.00,345.08 261.00,344.00 261.00,344.00\n" +
                "             261.00,344.00 253.00,328.00 253.00,328.00\n" +
                "             247.12,323.10 245.94,319.06 241.87,313.00\n" +
                "             241.87,313.00 222.00,283.00 222.00,283.00\n" +
                "             219.37,279.07 212.25,270.74 213.78,266.00\n" +
                "             213.78,266.00 225.96,246.83 225.96,246.83\n" +
                "             225.96,246.83 246.67,215.00 246.67,215.00\n" +
                "             250.26,209.58 258.25,200.34 258.00,194.00\n" +
                "             258.00,194.00 243.00,194.00 243.00,194.00\n" +
                "             243.00,194.00 234.00,194.68 234.00,194.68\n" +
                "             234.00,194.68 223.00,194.00 223.00,194.00\n" +
                "             223.00,194.00 204.09,195.35 204.09,195.35\n" +
                "             204.09,195.35 196.32,205.00 196.32,205.00\n" +
                "             196.32,205.00 182.00,229.00 182.00,229.00\n" +
                "             182.00,229.00 180.00,229.00 180.00,229.00\n" +
                "             180.00,229.00 166.66,204.00 166.66,204.00\n" +
                "             166.66,204.00 159.79,195.02 159.79,195.02\n" +
                "             159.79,195.02 152.00,194.00 152.00,194.00\n" +
                "             152.00,194.00 103.00,194.00 103.00,194.00 Z\n" +
                "           M 277.00,207.00\n" +
                "           C 272.57,204.44 271.02,200.54 269.00,196.00\n" +
                "             263.27,197.77 262.25,201.24 259.14,206.00\n" +
                "             259.14,206.00 244.91,227.00 244.91,227.00\n" +
                "             242.93,229.80 238.49,235.52 239.11,239.00\n" +
                "             239.57,241.53 243.67,246.69 245.28,249.00\n" +
                "             249.72,255.38 253.24,262.67 259.00,268.00\n" +
                "             259.00,268.00 246.44,286.72 246.44,286.72\n" +
                "             244.50,289.65 241.06,293.56 240.47,297.00\n" +
                "             239.71,301.36 243.48,305.55 245.73,309.00\n" +
                "             245.73,309.00 257.91,327.00 257.91,327.00\n" +
                "             262.06,333.56 260.95,334.89 268.00,340.00\n" +
                "             268.00,340.00 289.00,307.00 289.00,307.00\n" +
                "             289.00,307.00 303.95,333.00 303.95,333.00\n" +
                "             303.95,333.00 311.32,343.40 311.32,343.40\n" +
                "             311.32,343.40 320.00,345.00 320.00,345.00\n" +
                "             320.00,345.00 369.00,345.00 369.00,345.00\n" +
                "             367.37,338.36 360.57,329.79 356.56,324.00\n" +
                "             356.56,324.00 332.50,288.00 332.50,288.00\n" +
                "             330.01,284.19 320.60,271.60 320.51,268.00\n" +
                "             320.44,264.63 330.09,251.68 332.50,248.00\n" +
                "             332.50,248.00 367.00,195.00 367.00,195.00\n" +
                "             361.17,193.34 354.10,194.00 348.00,194.00\n" +
                "             348.00,194.00 317.00,194.00 317.00,194.00\n" +
                "             314.93,194.01 312.33,193.84 310.52,194.99\n" +
                "             307.25,197.07 298.56,213.81 295.42,218.42\n" +
                "             294.05,220.44 291.24,225.17 288.80,225.75\n" +
                "             286.44,226.32 285.20,223.63 284.23,221.98\n" +
                "             281.43,217.21 277.70,212.58 277.00,207.00 Z\n" +
                "           M 401.00,194.01\n" +
                "           C 393.60,195.79 387.63,193.70 380.00,194.01\n" +
                "             377.71,194.11 376.06,194.23 374.10,195.60\n" +
                "             371.54,197.38 363.18,210.52 360.84,214.00\n" +
                "             355.38,222.11 351.02,225.98 351.00,236.00\n" +
                "             351.00,236.00 351.00,303.00 351.00,303.00\n" +
                "             351.03,305.06 351.01,307.03 351.73,309.00\n" +
                "             353.05,312.60 366.74,331.63 369.86,336.00\n" +
                "             374.04,341.86 374.35,344.85 382.00,345.00\n" +
                "             382.00,345.00 394.00,345.00 394.00,345.00\n" +
                "             395.99,345.00 399.81,345.23 401.40,343.98\n" +
                "             403.10,342.63 402.96,339.95 403.00,338.00\n" +
                "             403.00,338.00 403.00,323.00 403.00,323.00\n" +
                "             403.00,323.00 403.00,253.00 403.00,253.00\n" +
                "             403.00,253.00 403.00,216.00 403.00,216.00\n" +
                "             403.00,208.57 403.90,200.96 401.00,194.01 Z\n" +
                "           M 211.00,348.00\n" +
                "           C 211.00,348.00 211.00,349.00 211.00,349.00\n" +
                "             211.00,349.00 212.00,348.00 212.00,348.00\n" +
                "             212.00,348.00 211.00,348.00 211.00,348.00 Z");
        // These two values give the size of the space the path data above is written in; every
        // coordinate in that string lies between 0 and 512, so a replacement path drawn at another
        // size needs both values changed with it.
        configSplash.setOriginalHeight(512);
        configSplash.setOriginalWidth(512);
        configSplash.setAnimPathStrokeDrawingDuration(3000);
        // The outline is stroked 3 units wide in red and then filled gold.
        configSplash.setPathSplashStrokeSize(3);
        configSplash.setPathSplashStrokeColor(R.color.red);
        configSplash.setAnimPathFillingDuration(3000);
        configSplash.setPathSplashFillColor(R.color.gold);

        //Customize Title

        configSplash.setTitleSplash(getString(R.string.app_sub_name));
        configSplash.setTitleTextColor(R.color.red);
        configSplash.setTitleTextSize(30f);
        configSplash.setAnimTitleDuration(3000);
        configSplash.setAnimTitleTechnique(Techniques.FlipInX);
        configSplash.setTitleFont("fonts/germania_one.ttf"); // provide string to assets font

    }

    /**
     * Decision point once the splash is done: with no connected network it shows the retry dialog;
     * with a connection it skips the start button only if an earlier config fetch stored
     * "Last_Enter" under "Entered".
     */
    @Override
    public void animationsFinished() {

        // The same "MyPref" file is read here and written by both config handlers below, so key
        // names must stay in step across all three methods.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // The "" default means a first launch, or one after app data was cleared, falls through to
        // showBtnStart, and equals is never called on a missing value.
        String enter = prefs.getString("Entered", "");

        if (isNetworkAvailable()) {
            if (enter.equals("Last_Enter")) {
                intentHaveEntered();
            } else {
                showBtnStart();
            }
        } else {
            // Without any connected network no request is attempted at all; the user only gets the
            // retry dialog.
            showNoNetworkDialog();
        }

    }

    /**
     * Shows a bottom-anchored dialog holding an ActionProcessButton. Tapping it turns the button
     * blue, disables it and starts a ProgressGenerator; only when the generator reports completion
     * is the config requested, so no network call happens without a tap. The result recolours the
     * button: green and a jump to MainActivity when maintenance is "false", red with an error text
     * otherwise, or the no-network dialog on failure.
     */
    private void showBtnStart() {

        // Declared final so the anonymous response listener below can write the config into it.
        final SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // R.style.Theme_Dialog themes only this dialog; the no-network and maintenance dialogs use
        // the default dialog theme.
        final Dialog dialog = new Dialog(FirstLaunch.this, R.style.Theme_Dialog);
        // Window features must be requested before setContentView, which comes a few lines later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // Replaces the default dialog background so only what the layout itself draws is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // setLayout here targets the activity's own window, not the dialog's; the dialog's
        // placement comes from wlp.
        FirstLaunch.this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Gravity.BOTTOM anchors the start button dialog to the bottom edge of the screen.
        wlp.gravity = Gravity.BOTTOM;

        window.setAttributes(wlp);

        dialog.setContentView(R.layout.start_button);
        final ActionProcessButton buttonstart = dialog.findViewById(R.id.btn_start);
        buttonstart.setBackgroundColor(getResources().getColor(R.color.gold));
        // The listener's onComplete holds the whole config fetch; it is only wired up here and
        // first runs after progressGenerator.start is called from the click handler below.
        final ProgressGenerator progressGenerator = new ProgressGenerator(new ProgressGenerator.OnCompleteListener() {
            @Override
            public void onComplete() {

                // A new queue is built each time progress completes, so it belongs to this one
                // request and is not shared with intentHaveEntered.
                final RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                // GET with a null body; Volley parses the reply as a JSONObject and calls the
                // listeners on the main thread, which is why they can touch views and create a
                // Handler directly.
                JsonObjectRequest configRequest = new JsonObjectRequest(Request.Method.GET, "https://config.example/app/settings", null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // One request per queue: its threads end with the answer.
                        requestQueue.stop();

                        try {
                            // Expects a reply shaped as an object with a "results" array of
                            // objects; a missing key or a non-array value throws JSONException and
                            // ends in showNoNetworkDialog.
                            JSONArray result = response.getJSONArray("results");
                            // Each element is handled in full: with two elements, the second
                            // overwrites every stored value of the first, and each element whose
                            // maintenance is "false" posts its own delayed jump. An empty array
                            // stores nothing and leaves the button disabled in its loading state,
                            // since nothing re-enables it.
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject config = result.getJSONObject(i);

                                // All sixteen reads happen before any write, so if element i lacks
                                // a key the JSONException leaves element i unstored while earlier
                                // elements stay written. Android's getString coerces non-string
                                // values, so a JSON boolean false also yields "false".
                                String maintenance = config.getString("maintenance");
                                String titlePromote = config.getString("title_promote");
                                String descPromote = config.getString("desc_promote");
                                String imgPromote = config.getString("img_promote");
                                String urlPromote = config.getString("url_promote");
                                String videoPromote = config.getString("video_promote");
                                String useStreaming = config.getString("use_streaming");
                                String chatsRoom = config.getString("chats_room");
                                String dePlay = config.getString("de_play");
                                String myChosen = config.getString("my_chosen");
                                String seriesV2 = config.getString("series_v2");
                                String animeV1 = config.getString("anime_v1");
                                String dramaV1 = config.getString("drama_v1");
                                String emailSender = config.getString("email_sender");
                                String emailPassword = config.getString("email_password");
                                String liveTv = config.getString("live_tv");


                                // Each put uses its own editor and apply(), giving one
                                // asynchronous commit per key; apply updates the in-memory
                                // preferences at once, so MainActivity sees the values even before
                                // they reach disk.
                                prefs.edit().putString("title_promote", titlePromote).apply();
                                prefs.edit().putString("desc_promote", descPromote).apply();
                                prefs.edit().putString("img_promote", imgPromote).apply();
                                // The JSON field url_promote is stored under the key "url_app", so
                                // readers must use that name.
                                prefs.edit().putString("url_app", urlPromote).apply();
                                prefs.edit().putString("video_promote", videoPromote).apply();
                                // This is what sends the next launch through intentHaveEntered
                                // instead of the start button; it is written before the
                                // maintenance check, so it is set even when maintenance is on.
                                prefs.edit().putString("Entered", "Last_Enter").apply();
                                prefs.edit().putString("use_streaming", useStreaming).apply();
                                prefs.edit().putString("chats_room", chatsRoom).apply();
                                prefs.edit().putString("de_play", dePlay).apply();
                                prefs.edit().putString("my_chosen", myChosen).apply();
                                prefs.edit().putString("series_v2", seriesV2).apply();
                                prefs.edit().putString("anime_v1", animeV1).apply();
                                prefs.edit().putString("drama_v1", dramaV1).apply();
                                prefs.edit().putString("email_sender", emailSender).apply();
                                prefs.edit().putString("email_password", emailPassword).apply();
                                prefs.edit().putString("live_tv", liveTv).apply();

                                // Only the exact text "false" counts as open; "true", "False" or
                                // any other value takes the maintenance branch.
                                if (maintenance.equals("false")) {
                                    buttonstart.setBackgroundColor(getResources().getColor(R.color.green));
                                    buttonstart.setText(getString(R.string.Loading_Complete));

                                    // Handler() binds to the looper of the thread running this
                                    // listener, the main thread, so the Runnable runs on the UI
                                    // thread 1000 ms later.
                                    Handler handler = new Handler();
                                    // The one-second delay keeps the green "complete" state on
                                    // screen before the activity changes.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Called right before every switch to MainActivity, in
                                            // both config handlers.
                                            GoToHell.applyCrashScreen();

                                            Intent next = new Intent(getApplicationContext(), MainActivity.class);
                                            // CLEAR_TOP together with the finish() below keeps the
                                            // splash off the back stack, so Back from MainActivity
                                            // does not return here.
                                            next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(next);
                                            finish();

                                        }
                                    }, 1000L);


                                } else {
                                    // The button stays disabled from the click, so this dialog
                                    // offers no retry after a maintenance reply.
                                    buttonstart.setBackgroundColor(getResources().getColor(R.color.red));
                                    buttonstart.setText(getString(R.string.Loading_Error));
                                }

                            }
                        } catch (JSONException e) {
                            // A parse failure is shown to the user exactly like a request error,
                            // through the no-network dialog.
                            e.printStackTrace();
                            showNoNetworkDialog();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Stopped here as well as in onResponse, because Volley calls only one of
                        // the two listeners for a request.
                        requestQueue.stop();

                        showNoNetworkDialog();

                    }
                });
                // Adding the request to the queue is what sends it; everything above only builds
                // it.
                requestQueue.add(configRequest);
            }
        });

        // The tap starts the sequence: blue colour and progress text, then the generator, then
        // disabling the button so a second tap cannot start another generator and another request.
        buttonstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonstart.setBackgroundColor(getResources().getColor(R.color.blue));
                buttonstart.setText(R.string.Loading_OnProgress);
                // Drives the button's progress display; when it reports completion, the
                // OnCompleteListener above launches the config request.
                progressGenerator.start(buttonstart);
                buttonstart.setEnabled(false);

            }
        });
        // Nothing more happens until the user taps; the dialog is cancelable, so Back can dismiss
        // it without fetching, leaving the finished splash with no dialog.
        dialog.show();
    }

    /**
     * Returning-user path: fetches the same config at once with no button, stores it under the
     * same keys as showBtnStart, then opens MainActivity after one second or shows the maintenance
     * dialog. A change to the stored keys or to the maintenance rule has to be made here and in
     * showBtnStart alike.
     */
    private void intentHaveEntered() {

        final SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Its own queue, built per call and stopped in whichever listener Volley invokes.
        final RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        JsonObjectRequest configRequest = new JsonObjectRequest(Request.Method.GET, "https://config.example/app/settings", null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // Stopped first on success, matching the error listener, so this call's queue ends
                // with its single answer.
                requestQueue.stop();

                try {
                    // Same reply shape as in showBtnStart, with the same effect for several
                    // elements; an empty array stores nothing and neither navigates nor shows a
                    // dialog, leaving the finished splash on screen.
                    JSONArray result = response.getJSONArray("results");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject config = result.getJSONObject(i);

                        String maintenance = config.getString("maintenance");
                        String titlePromote = config.getString("title_promote");
                        String descPromote = config.getString("desc_promote");
                        String imgPromote = config.getString("img_promote");
                        String urlPromote = config.getString("url_promote");
                        String videoPromote = config.getString("video_promote");
                        String useStreaming = config.getString("use_streaming");
                        String chatsRoom = config.getString("chats_room");
                        String dePlay = config.getString("de_play");
                        String myChosen = config.getString("my_chosen");
                        String seriesV2 = config.getString("series_v2");
                        String animeV1 = config.getString("anime_v1");
                        String dramaV1 = config.getString("drama_v1");
                        String emailSender = config.getString("email_sender");
                        String emailPassword = config.getString("email_password");
                        String liveTv = config.getString("live_tv");

                        prefs.edit().putString("title_promote", titlePromote).apply();
                        prefs.edit().putString("desc_promote", descPromote).apply();
                        prefs.edit().putString("img_promote", imgPromote).apply();
                        prefs.edit().putString("url_app", urlPromote).apply();
                        prefs.edit().putString("video_promote", videoPromote).apply();
                        // Rewritten on every launch even though it already held "Last_Enter" for
                        // this method to be reached.
                        prefs.edit().putString("Entered", "Last_Enter").apply();
                        prefs.edit().putString("use_streaming", useStreaming).apply();
                        prefs.edit().putString("chats_room", chatsRoom).apply();
                        prefs.edit().putString("de_play", dePlay).apply();
                        prefs.edit().putString("my_chosen", myChosen).apply();
                        prefs.edit().putString("series_v2", seriesV2).apply();
                        prefs.edit().putString("anime_v1", animeV1).apply();
                        prefs.edit().putString("drama_v1", dramaV1).apply();
                        prefs.edit().putString("email_sender", emailSender).apply();
                        prefs.edit().putString("email_password", emailPassword).apply();
                        prefs.edit().putString("live_tv", liveTv).apply();

                        // With no button to recolour on this path, a maintenance reply opens
                        // dialogMtn instead.
                        if (maintenance.equals("false")) {

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    GoToHell.applyCrashScreen();

                                    Intent next = new Intent(getApplicationContext(), MainActivity.class);
                                    next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(next);
                                    finish();

                                }
                            }, 1000L);


                        } else {

                            // dialogMtn's only button finishes the activity, so under maintenance
                            // the launch ends rather than continuing.
                            dialogMtn();

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply is treated like a failed request and offers the retry
                    // dialog.
                    showNoNetworkDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();

                // Any request failure, such as a timeout or an HTTP error, shows the same retry
                // dialog as having no network at all.
                showNoNetworkDialog();

            }
        });

        requestQueue.add(configRequest);
    }

    /**
     * Modal dialog offering two ways out. Both end by recreating this activity, so the splash runs
     * again and animationsFinished checks the network afresh.
     */
    private void showNoNetworkDialog (){

        final Dialog dialogNoNetwork = new Dialog(FirstLaunch.this);
        dialogNoNetwork.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNoNetwork.setCancelable(true);
        dialogNoNetwork.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window windowNoNetwork = dialogNoNetwork.getWindow();
        WindowManager.LayoutParams wlp = windowNoNetwork.getAttributes();
        FirstLaunch.this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // CENTER_HORIZONTAL centres the dialog across the screen width.
        wlp.gravity = Gravity.CENTER_HORIZONTAL;

        windowNoNetwork.setAttributes(wlp);
        // This later call overrides the setCancelable(true) above, so Back cannot dismiss the
        // dialog; only its two buttons close it.
        dialogNoNetwork.setCancelable(false);
        dialogNoNetwork.setContentView(R.layout.dialog_nonetwork);
        Button refreshbutton = dialogNoNetwork.findViewById(R.id.button_refresh);
        Button btnContinueNetwork = dialogNoNetwork.findViewById(R.id.button_continue);
        refreshbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first so its window closes before the activity is torn
                // down and rebuilt.
                dialogNoNetwork.dismiss();

                // recreate rebuilds the activity, which replays the whole splash animation before
                // the next network check.
                FirstLaunch.this.recreate();

            }
        });

        // Opens the system wireless settings screen; FLAG_ACTIVITY_NEW_TASK starts it in its own
        // task.
        btnContinueNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                // Runs right after the settings screen is launched, not when the user comes back
                // from it, so the splash starts over behind the settings screen.
                FirstLaunch.this.recreate();
            }
        });
        dialogNoNetwork.show();
    }

    /**
     * Maintenance dialog whose single button dismisses it and finishes the splash, ending this
     * launch without reaching MainActivity.
     */
    private void dialogMtn(){

        final Dialog dialogMaintenance = new Dialog(FirstLaunch.this);
        dialogMaintenance.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMaintenance.setCancelable(true);
        dialogMaintenance.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window windowMaintenance = dialogMaintenance.getWindow();
        WindowManager.LayoutParams wlp = windowMaintenance.getAttributes();
        FirstLaunch.this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER_HORIZONTAL;

        windowMaintenance.setAttributes(wlp);
        // As in the no-network dialog, this later call wins over setCancelable(true), so Back
        // cannot close the dialog.
        dialogMaintenance.setCancelable(false);
        dialogMaintenance.setContentView(R.layout.dialog_mmainten);
        // The id button_continue also appears in the no-network layout, but findViewById searches
        // only this dialog's own views.
        Button btnContinueMtn = dialogMaintenance.findViewById(R.id.button_continue);
        btnContinueMtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogMaintenance.dismiss();
                // finish closes only this activity; MainActivity was never started on this path.
                FirstLaunch.this.finish();

            }
        });
        dialogMaintenance.show();

    }

    /**
     * Returns true as soon as any network the ConnectivityManager lists is CONNECTED, and false if
     * the service is missing, the list is null or empty, or none is connected. A connected link
     * does not mean the config server answers; that case is handled by the Volley error listeners.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // The list covers every network type the system tracks, for example Wi-Fi and mobile,
            // and one CONNECTED entry is enough.
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Starts a background thread that pings a fixed host once and reports through handler: message
     * what 1 if a reply line was seen, 0 otherwise. The returned boolean is the constant false
     * from the last line and does not reflect the ping, so callers must wait for the handler
     * message.
     */
    public boolean isSlowSpeedInternet(final Handler handler, final int timeout) {

        Thread thread = new Thread() {
            // Kept as a field of the anonymous thread so the read loop can set it and the finally
            // block can read it.
            private boolean responded = false;

            @Override
            public void run() {

                URL url = null;
                try {
                    url = new URL("https://www.google.com/");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                // Only the host part of the URL is passed to ping.
                String domain = "";
                if (url != null) {
                    domain = url.getHost();
                }
                Log.i("NetworkCheck", "[PING] host: " + domain);

                Process p = null;
                try {
                    // Runs the system ping binary with one echo request and a deadline in whole
                    // seconds, taken by integer division: timeout 2000 gives "-w 2", 1500 gives
                    // "-w 1", and anything under 1000 gives "-w 0". Stderr is merged into stdout,
                    // so error text is scanned too.
                    p = new ProcessBuilder().command("/system/bin/ping", "-c 1", "-w " + (timeout / 1000), "-n", domain).redirectErrorStream(true).start();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                InputStream input = p.getInputStream();
                StringBuilder buffer = new StringBuilder();
                try {
                    // Reads byte by byte until end of stream, casting each byte to char, which
                    // fits ping's ASCII output.
                    for (int c; (c = input.read()) != -1; ) {

                        buffer.append((char) c);
                        // A line is checked only when its '\n' arrives, so text after the last
                        // newline is never examined.
                        if (c == '\n') { // EOL
                            Log.i("NetworkCheck", "[PING] log: " + buffer.toString());
                            // With ping's default 56-byte payload plus the 8-byte ICMP header,
                            // each reply line starts with "64 bytes from", and any one such line
                            // marks the host as responding.
                            if (buffer.toString().contains("64 bytes from")) { // check if responded
                                responded = true;
                            }
                            // Clearing after each line limits the check to the current line.
                            buffer.delete(0, buffer.length()); // clear buffer
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // close the process and its output stream
                    p.destroy();
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Sent in finally, so the caller gets a message whether the read loop ended
                    // normally or by IOException.
                    handler.sendEmptyMessage(responded ? 1 : 0);
                }
            }
        };
        // start returns at once; run continues on the new thread while this method returns.
        thread.start();

        return false;
    }

}
