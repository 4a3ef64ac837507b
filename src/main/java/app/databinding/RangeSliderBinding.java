/*
 * Binds a ConstraintLayout holding a RangeSeekBar and a text label, stored once by the constructor
 * in final fields; getRoot returns the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.RangeSeekBar;

public final class RangeSliderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Range slider from an external widget library; this class only holds it and sets no listener,
     * range or value.
     */
    @NonNull
    public final RangeSeekBar rangeSlider;

    @NonNull
    public final TextView rangeLabel;

    public RangeSliderBinding(@NonNull ConstraintLayout rootLayout, @NonNull RangeSeekBar rangeSlider,
                              @NonNull TextView rangeLabel) {
        this.rootLayout = rootLayout;
        this.rangeSlider = rangeSlider;
        this.rangeLabel = rangeLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
