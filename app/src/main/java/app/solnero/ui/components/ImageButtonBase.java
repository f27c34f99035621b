/*
 * Image button base class that clips its content to the view outline and passes drawing straight
 * to the superclass.
 */
package app.solnero.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class ImageButtonBase extends AppCompatImageButton {
    public ImageButtonBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set at construction, so every instance clips.
        setClipToOutline(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
