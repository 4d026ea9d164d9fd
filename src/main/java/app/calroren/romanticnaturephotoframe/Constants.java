/*
 * Holds shared limits and defaults for italic, weight and width values, plus mutable static text
 * position, text colour and shader fields that any class in this package can read or replace.
 */
package app.calroren.romanticnaturephotoframe;

import android.graphics.Color;
import android.graphics.Shader;

class Constants {

    static final float ITALIC_MIN = 0f;
    static final float ITALIC_MAX = 1f;
    static final float ITALIC_DEFAULT = ITALIC_MIN;

    static final int WEIGHT_MIN = 100;
    static final int WEIGHT_MAX = 1000;
    static final int WEIGHT_DEFAULT = 400;

    static final int WIDTH_MIN = 100;
    static final int WIDTH_MAX = 1000;
    static final int WIDTH_DEFAULT = 100;

    public static int selected_text_position=1;
    public static int selected_text_color= Color.parseColor("#f37735");

    public static Shader shader;
}
