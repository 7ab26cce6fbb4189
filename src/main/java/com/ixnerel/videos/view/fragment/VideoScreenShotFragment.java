/*
 * Reads the chosen video through a MediaMetadataRetriever opened in initData, which uses the views
 * bound in initView. The seek bar's range is the duration in milliseconds, taken from the file's
 * metadata when it can be read and from the VideoFile value otherwise. The time label follows
 * every step, while showFrame decodes a frame when a drag ends. The last decoded frame is kept in
 * currentFrame for saveCoverToFile, and the retriever is released in onDestroyView.
 */
package com.ixnerel.videos.view.fragment;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.storage.VideoFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picks a cover frame from the chosen video: a seek bar runs over the video's length and the frame
 * at its position is shown. The host saves that frame with saveCoverToFile.
 */
public class VideoScreenShotFragment extends BaseFragment {

    private static final String VIDEO_FILE_KEY = "video_file";

    private ImageView ivScreenShot;
    private SeekBar sbScreenShot;
    private TextView tvScreenShotTime;

    private VideoFile videoFile;
    private MediaMetadataRetriever retriever;
    /**
     * The frame shown now; null until one could be read.
     */
    private Bitmap currentFrame;

    public static VideoScreenShotFragment newInstance(VideoFile videoFile) {
        VideoScreenShotFragment fragment = new VideoScreenShotFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(VIDEO_FILE_KEY, videoFile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_video_screen_shot;
    }

    @Override
    protected void initView() {
        View root = getView();
        ivScreenShot = root.findViewById(R.id.iv_screen_shot);
        sbScreenShot = root.findViewById(R.id.sb_screen_shot);
        tvScreenShotTime = root.findViewById(R.id.tv_screen_shot_time);
        sbScreenShot.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds, the same unit as the seek bar's max.
                tvScreenShotTime.setText(DateUtils.formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            /**
             * The frame is read once the finger lifts, not on every step.
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                showFrame(seekBar.getProgress());
            }
        });
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            videoFile = (VideoFile) getArguments().getSerializable(VIDEO_FILE_KEY);
        }
        if (videoFile == null || TextUtils.isEmpty(videoFile.getPath())) {
            return;
        }
        long duration = videoFile.getDuration();
        // If opening or reading fails, the retriever is released and nulled, so showFrame does
        // nothing and the seek bar falls back to VideoFile's duration.
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoFile.getPath());
            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(durationText)) {
                // The metadata duration is a decimal string; a non-numeric value makes parseLong
                // throw NumberFormatException, which the catch below also handles.
                duration = Long.parseLong(durationText);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            releaseRetriever();
        }
        // Clamps the duration to the int range of SeekBar.setMax: a negative duration gives 0, and
        // 3,000,000,000 ms gives Integer.MAX_VALUE.
        sbScreenShot.setMax((int) Math.max(0, Math.min(Integer.MAX_VALUE, duration)));
        sbScreenShot.setProgress(0);
        tvScreenShotTime.setText(DateUtils.formatTime(0));
        // Shows the first sync frame at once, before any drag.
        showFrame(0);
    }

    /**
     * Shows the frame nearest to the position, in ms; keeps the previous frame when none is read.
     */
    private void showFrame(long positionMs) {
        if (retriever == null) {
            return;
        }
        Bitmap frame = null;
        try {
            // getFrameAtTime takes microseconds, so 2,500 ms becomes 2,500,000 µs.
            // OPTION_CLOSEST_SYNC returns the nearest key frame, which can lie before or after the
            // time shown in the label.
            frame = retriever.getFrameAtTime(positionMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (frame != null) {
            currentFrame = frame;
            ivScreenShot.setImageBitmap(frame);
        }
    }

    /**
     * Writes the frame shown to a JPEG in the app's cache folder. Returns null when no frame is
     * shown or the file cannot be written.
     */
    public File saveCoverToFile() {
        if (currentFrame == null || getHostContext() == null) {
            return null;
        }
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is the fallback.
        File dir = getHostContext().getExternalCacheDir();
        if (dir == null) {
            dir = getHostContext().getCacheDir();
        }
        // The timestamp makes each save a new file, though two saves in the same millisecond write
        // to the same file.
        File file = new File(dir, "cover_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Writes at JPEG quality 90 on a 0 to 100 scale.
            currentFrame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after the return value is set, so the stream is closed on success and on
            // failure.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Can run more than once: the null check and the reset make a repeat call do nothing.
     */
    private void releaseRetriever() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            retriever = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The retriever is released before super.onDestroyView; after that, showFrame finds no
        // retriever and returns.
        releaseRetriever();
        super.onDestroyView();
    }
}
