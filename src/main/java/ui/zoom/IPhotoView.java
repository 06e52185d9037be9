package ui.zoom;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * What a zoomable image view and its PhotoViewAttacher both offer: the scale type the caller asked
 * for and the matrix the image is drawn with.
 */
public interface IPhotoView {
    ImageView.ScaleType getScaleType();

    void setScaleType(ImageView.ScaleType scaleType);

    Matrix getImageMatrix();
}
