/*
 * Shows text in an asset font from fonts/, picked by a style suffix.
 */
package es.solnorex.laycosandroid;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontAwesome extends TextView {
    public FontAwesome (Context context) {
        super(context);
        init("");
    }

    public FontAwesome (Context context, String style) {
        super(context);
        init(style);
    }

    private void init (String style) {
        if (style.equals("")) {
            style = "Regular";
        }

        // An empty style becomes Regular, so the constructors load
        // fonts/FontAwesome6_Pro_Regular.ttf, or the Solid file when "Solid" is passed.
        style = "FontAwesome6_Pro_" + style;
        style = style + ".ttf";

        Typeface fontAwesome = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + style);
        this.setTypeface(fontAwesome);
    }
}
