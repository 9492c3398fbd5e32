// Stand-in for the AwesomeSplash library: the splash settings (colours are colour resource ids, the logo a drawable id).
package com.AwesomeSplash.model;

import com.daimajia.androidanimations.library.Techniques;

/**
 * Every field starts at zero or null in this stub, unlike the library, whose constructor fills in
 * defaults, so a colour left unset makes ContextCompat.getColor throw in the splash.
 */
public class ConfigSplash {
    private int backgroundColor;
    private int animCircularRevealDuration;
    private int revealFlagX;
    private int revealFlagY;
    private int logoSplash;
    private int animLogoSplashDuration;
    private Techniques animLogoSplashTechnique;
    // Path values are kept but not drawn.
    private String pathSplash;
    private int originalHeight;
    private int originalWidth;
    private int animPathStrokeDrawingDuration;
    private int pathSplashStrokeSize;
    private int pathSplashStrokeColor;
    private int animPathFillingDuration;
    private int pathSplashFillColor;
    private String titleSplash;
    private int titleTextColor;
    private float titleTextSize;
    private int animTitleDuration;
    private Techniques animTitleTechnique;
    private String titleFont;

    public void setBackgroundColor(int colorRes) { backgroundColor = colorRes; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setAnimCircularRevealDuration(int ms) { animCircularRevealDuration = ms; }
    public int getAnimCircularRevealDuration() { return animCircularRevealDuration; }
    /**
     * Both reveal flags are kept but unused here, while the library uses them to place where the
     * reveal starts.
     */
    public void setRevealFlagX(int flag) { revealFlagX = flag; }
    public void setRevealFlagY(int flag) { revealFlagY = flag; }
    public void setLogoSplash(int drawableRes) { logoSplash = drawableRes; }
    public int getLogoSplash() { return logoSplash; }
    public void setAnimLogoSplashDuration(int ms) { animLogoSplashDuration = ms; }
    public int getAnimLogoSplashDuration() { return animLogoSplashDuration; }
    public void setAnimLogoSplashTechnique(Techniques technique) { animLogoSplashTechnique = technique; }
    public Techniques getAnimLogoSplashTechnique() { return animLogoSplashTechnique; }
    public void setPathSplash(String path) { pathSplash = path; }
    public void setOriginalHeight(int height) { originalHeight = height; }
    public void setOriginalWidth(int width) { originalWidth = width; }
    public void setAnimPathStrokeDrawingDuration(int ms) { animPathStrokeDrawingDuration = ms; }
    public void setPathSplashStrokeSize(int size) { pathSplashStrokeSize = size; }
    public void setPathSplashStrokeColor(int colorRes) { pathSplashStrokeColor = colorRes; }
    public void setAnimPathFillingDuration(int ms) { animPathFillingDuration = ms; }
    public void setPathSplashFillColor(int colorRes) { pathSplashFillColor = colorRes; }
    public void setTitleSplash(String title) { titleSplash = title; }
    public String getTitleSplash() { return titleSplash; }
    public void setTitleTextColor(int colorRes) { titleTextColor = colorRes; }
    public int getTitleTextColor() { return titleTextColor; }
    public void setTitleTextSize(float sp) { titleTextSize = sp; }
    public float getTitleTextSize() { return titleTextSize; }
    public void setAnimTitleDuration(int ms) { animTitleDuration = ms; }
    public int getAnimTitleDuration() { return animTitleDuration; }
    public void setAnimTitleTechnique(Techniques technique) { animTitleTechnique = technique; }
    public Techniques getAnimTitleTechnique() { return animTitleTechnique; }
    public void setTitleFont(String assetPath) { titleFont = assetPath; }
    public String getTitleFont() { return titleFont; }
}
