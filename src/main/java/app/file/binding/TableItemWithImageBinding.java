/*
 * Binds the layout_table_item_with_image layout, a LinearLayout root, to typed fields for a table
 * row that shows a rounded image with an image count, a file-type icon, a name, three labels and
 * three detail views, a condition tip, a confirm button and a new-tuple row. The three-argument
 * inflate creates the root and passes it to bind, which may also take a root inflated elsewhere.
 * bind looks up sixteen children in order and constructs only when all are present, so an instance
 * never holds a null view.
 */
package app.file.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlavik.android.app.base.widget.RoundCornerImageView;
import com.norlavik.android.app.file.R;

public final class TableItemWithImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView conditionTip;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView fileType;

  @NonNull
  public final LinearLayout newTupleLayout;

  /**
   * The first two detail slots are LinearLayouts while the third is a TextView, so callers must
   * treat them differently.
   */
  @NonNull
  public final LinearLayout rowDetail1;

  @NonNull
  public final LinearLayout rowDetail2;

  @NonNull
  public final TextView rowDetail3;

  /**
   * A RoundCornerImageView, so callers get that class's methods without casting.
   */
  @NonNull
  public final RoundCornerImageView rowImage;

  @NonNull
  public final TextView rowImageCount;

  @NonNull
  public final TextView rowLabel1;

  @NonNull
  public final TextView rowLabel2;

  @NonNull
  public final TextView rowLabel3;

  @NonNull
  public final TextView rowName;

  @NonNull
  public final FrameLayout tableCellImageLayout;

  /**
   * bind passes the root and then each child in lookup order; the parameter list must stay aligned
   * with that call.
   */
  public TableItemWithImageBinding(@NonNull LinearLayout rootView, @NonNull TextView conditionTip,
      @NonNull TextView confirmButton, @NonNull LinearLayout content,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView fileType,
      @NonNull LinearLayout newTupleLayout, @NonNull LinearLayout rowDetail1,
      @NonNull LinearLayout rowDetail2, @NonNull TextView rowDetail3,
      @NonNull RoundCornerImageView rowImage, @NonNull TextView rowImageCount,
      @NonNull TextView rowLabel1, @NonNull TextView rowLabel2, @NonNull TextView rowLabel3,
      @NonNull TextView rowName, @NonNull FrameLayout tableCellImageLayout) {
    this.rootView = rootView;
    this.conditionTip = conditionTip;
    this.confirmButton = confirmButton;
    this.fileType = fileType;
    this.newTupleLayout = newTupleLayout;
    this.rowDetail1 = rowDetail1;
    this.rowDetail2 = rowDetail2;
    this.rowDetail3 = rowDetail3;
    this.rowImage = rowImage;
    this.rowImageCount = rowImageCount;
    this.rowLabel1 = rowLabel1;
    this.rowLabel2 = rowLabel2;
    this.rowLabel3 = rowLabel3;
    this.rowName = rowName;
    this.tableCellImageLayout = tableCellImageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true the parent must be non-null, because the root is added to it after
   * inflation.
   */
  @NonNull
  public static TableItemWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build suitable layout params while leaving attachment
    // to the check below.
    View root = inflater.inflate(R.layout.layout_table_item_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableItemWithImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks past the constructor, leaving id at the child that was just tried; for
    // example, if row_detail2 is absent, the seven earlier lookups have succeeded and the
    // exception names row_detail2.
    missingId: {
      id = R.id.condition_tip;
      TextView conditionTip = ViewBindings.findChildViewById(rootView, id);
      if (conditionTip == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.file_type;
      ImageView fileType = ViewBindings.findChildViewById(rootView, id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.new_tuple_layout;
      LinearLayout newTupleLayout = ViewBindings.findChildViewById(rootView, id);
      if (newTupleLayout == null) {
        break missingId;
      }

      id = R.id.row_detail1;
      LinearLayout rowDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (rowDetail1 == null) {
        break missingId;
      }

      id = R.id.row_detail2;
      LinearLayout rowDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (rowDetail2 == null) {
        break missingId;
      }

      id = R.id.row_detail3;
      // The generic lookup is cast to TextView here; if row_detail3 were a LinearLayout like the
      // first two, this assignment would throw ClassCastException rather than report it missing.
      TextView rowDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (rowDetail3 == null) {
        break missingId;
      }

      id = R.id.row_image;
      RoundCornerImageView rowImage = ViewBindings.findChildViewById(rootView, id);
      if (rowImage == null) {
        break missingId;
      }

      id = R.id.row_image_count;
      TextView rowImageCount = ViewBindings.findChildViewById(rootView, id);
      if (rowImageCount == null) {
        break missingId;
      }

      id = R.id.row_label1;
      TextView rowLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel1 == null) {
        break missingId;
      }

      id = R.id.row_label2;
      TextView rowLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel2 == null) {
        break missingId;
      }

      id = R.id.row_label3;
      TextView rowLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel3 == null) {
        break missingId;
      }

      id = R.id.row_name;
      TextView rowName = ViewBindings.findChildViewById(rootView, id);
      if (rowName == null) {
        break missingId;
      }

      id = R.id.table_cell_image_layout;
      FrameLayout tableCellImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableCellImageLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new TableItemWithImageBinding((LinearLayout) rootView, conditionTip, confirmButton,
          content, contentLayout, fileType, newTupleLayout, rowDetail1, rowDetail2, rowDetail3,
          rowImage, rowImageCount, rowLabel1, rowLabel2, rowLabel3, rowName, tableCellImageLayout);
    }
    // The name is package-qualified, in the form package:id/row_name, pointing at the exact id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
