// Stand-in for MPAndroidChart's Description (not served by any registry here): the stand-in never draws it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase { }
