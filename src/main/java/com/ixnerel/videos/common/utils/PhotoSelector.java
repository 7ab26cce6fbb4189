package com.ixnerel.videos.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;

import com.ixnerel.videos.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lets the user pick a picture from the gallery, or take one with the camera, through the
 * system's picker apps. Built with {@link #builder()}; the result arrives in the activity's
 * onActivityResult and {@link #getCropImageUri(Intent)} reads the picture from it.
 */
public class PhotoSelector {

    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SINGLE = "single";
    public static final String EXTRA_GRID_COLUMN_COUNT = "grid_column_count";
    public static final String EXTRA_MATERIAL_DESIGN = "material_design";
    public static final String EXTRA_CROP_MODE = "crop_mode";
    public static final String EXTRA_TOOLBAR_COLOR = "toolbar_color";
    public static final String EXTRA_BOTTOM_BAR_COLOR = "bottom_bar_color";
    public static final String EXTRA_STATUS_BAR_COLOR = "status_bar_color";

    private static final String TAG = "PhotoSelector";

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The picture a picker returned: its content URI, or the output URI it wrote to, or (for a
     * camera that only returns a preview bitmap) that bitmap saved in the app's cache. Null when
     * the result holds no picture.
     */
    public static Uri getCropImageUri(Intent data) {
        if (data == null) {
            return null;
        }
        if (data.getData() != null) {
            return data.getData();
        }
        if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
            return data.getClipData().getItemAt(0).getUri();
        }
        Bundle extras = data.getExtras();
        if (extras == null) {
            return null;
        }
        Parcelable output = extras.getParcelable(MediaStore.EXTRA_OUTPUT);
        if (output instanceof Uri) {
            return (Uri) output;
        }
        Parcelable preview = extras.getParcelable("data");
        if (preview instanceof Bitmap) {
            File file = new File(App.getInstance().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                ((Bitmap) preview).compress(Bitmap.CompressFormat.JPEG, 100, out);
                return Uri.fromFile(file);
            } catch (IOException e) {
                Log.e(TAG, "cannot keep camera picture", e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return null;
    }

    /**
     * The options of one pick. Crop asks the picker for a square crop; the layout and colour
     * options are passed on as extras for pickers that support them.
     */
    public static class Builder {

        private boolean showCamera;
        private boolean startCamera;
        private boolean single = true;
        private int gridColumnCount = 3;
        private boolean materialDesign;
        private boolean crop;
        private int cropMode;
        private int toolBarColor;
        private int bottomBarColor;
        private int statusBarColor;

        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        /**
         * Opens the camera at once instead of the gallery.
         */
        public Builder setStartCamera(boolean startCamera) {
            this.startCamera = startCamera;
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public Builder setGridColumnCount(int gridColumnCount) {
            this.gridColumnCount = gridColumnCount;
            return this;
        }

        public Builder setMaterialDesign(boolean materialDesign) {
            this.materialDesign = materialDesign;
            return this;
        }

        public Builder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public Builder setCropMode(int cropMode) {
            this.cropMode = cropMode;
            return this;
        }

        public Builder setToolBarColor(int toolBarColor) {
            this.toolBarColor = toolBarColor;
            return this;
        }

        public Builder setBottomBarColor(int bottomBarColor) {
            this.bottomBarColor = bottomBarColor;
            return this;
        }

        public Builder setStatusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        /**
         * Opens the picker (or the camera) for a result with the request code.
         */
        public void start(Activity activity, int requestCode) {
            Intent intent;
            if (startCamera) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
            }
            if (crop) {
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra(EXTRA_CROP_MODE, cropMode);
            }
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            intent.putExtra(EXTRA_SINGLE, single);
            intent.putExtra(EXTRA_GRID_COLUMN_COUNT, gridColumnCount);
            intent.putExtra(EXTRA_MATERIAL_DESIGN, materialDesign);
            intent.putExtra(EXTRA_TOOLBAR_COLOR, toolBarColor);
            intent.putExtra(EXTRA_BOTTOM_BAR_COLOR, bottomBarColor);
            intent.putExtra(EXTRA_STATUS_BAR_COLOR, statusBarColor);
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "no app to pick a picture", e);
            }
        }
    }
}
