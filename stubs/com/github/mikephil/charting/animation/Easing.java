// Stand-in for MPAndroidChart's Easing (not served by any registry here): only the option names; animations finish at once.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { EaseInCirc, EaseOutCirc }
}
