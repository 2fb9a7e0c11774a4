/*
 * Gathers ten Android holo colour resource ids into one shared static list.
 */
package app.chart;

import java.util.ArrayList;

public class ColorPalette {

    public static ArrayList<Integer> colors = new ArrayList<>();

    /**
     * Appends the ten ids on every call, so a second call leaves twenty entries with repeats. It
     * returns that same shared list object.
     */
    public static ArrayList<Integer>buildColors(){
        colors.add(android.R.color.holo_blue_bright);
        colors.add(android.R.color.holo_blue_dark);
        colors.add(android.R.color.holo_blue_light);
        colors.add(android.R.color.holo_green_dark);
        colors.add(android.R.color.holo_green_light);
        colors.add(android.R.color.holo_orange_dark);
        colors.add(android.R.color.holo_orange_light);
        colors.add(android.R.color.holo_purple);
        colors.add(android.R.color.holo_red_dark);
        colors.add(android.R.color.holo_red_light);
        return colors!=null?colors:null;
    }
}
