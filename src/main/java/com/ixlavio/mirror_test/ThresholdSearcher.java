/*
 * Lowers a threshold step by step, reports each value to listener, and judges each step on later
 * frames of a fixed crop window. The measure is the longest same-class run on row bandSize between
 * columns bandTop and bandBottom. The first process call only calibrates; later calls act once
 * enough tick time has passed. state1 steps with rollbacks until one run fills the span; FIND then
 * scores a candidate per finer step until the run breaks, and chooseBest reports the lowest score.
 * listener is called unchecked, so it must be set before stepping.
 */
package com.ixlavio.mirror_test;

import android.graphics.Bitmap;
import android.graphics.Color;

import telviro.DeviceLink;
import telviro.Stopwatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

// 对于每个测试，尝试不同的"阈值"（threshold）值：
//   - 以线性方式递减阈值，递减量就是步长
//   - 统计每个阈值下扫描行的最长同色段宽度
//   - 如果宽度大于初始带宽的 80%，则步长减半
//      - 并限制最小步长
//   - 宽度比上次减少超过 1 时，回退到上一个检查点
//   - 宽度等于初始带宽时，开始记录数据
//   - 记录：阈值、当前阈值下边缘的总分
//   - 直到宽度突变（差值 > 1），即越过了宽度拐点
//   - 比较所有记录，选择分数最低者
// 通知当前阈值
public class ThresholdSearcher {

    public enum Phase {
        state1,
        FIND,
        DONE
    }

    public class Checkpoint {
        public float threshold;
        public int width;
    }

    public class Candidate {
        public float threshold = 0;
        public int score = 0;
    }

    public static interface ThresholdListener {
        void onReset();
        void onStart();
        void onThreshold(float threshold);
        void onDone();
    }

    private Phase phase = Phase.state1;

    public ThresholdListener listener = null;

    private float step = 0.0002f;

    private Bitmap bitmap;
    private int[] pixels;
    private boolean initialized = false;
    private int centerX, left, top, width, height, bandTop, bandBottom, bandWidth;
    private int currentWidth, lastWidth;
    private int bandSize;
    private Stack<Checkpoint> checkpoints;
    private float threshold;
    private float elapsed = 0;
    private int markerColor;
    private List<Candidate> candidates;
    private Stopwatch timer;
    private int brightnessOffset;
    private float meanBrightness;

    /**
     * The buffers match the crop size; bandSize is 20% of height, so height 300 measures row 60.
     */
    public ThresholdSearcher(int left, int top, int width, int height, float initialThreshold) {
        checkpoints = new Stack<>();
        candidates = new ArrayList<>();
        lastWidth = 0;
        pixels = new int[width * height];
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        threshold = initialThreshold;
        centerX = width / 2;
        bandSize = (int)(height * 0.2);
        timer = new Stopwatch();
    }

    // Longest run of same-class (red / non-red) pixels in row y between left and right
    private int longestRun(int left, int right, int y) {
        // Inclusive at both ends and read right to left; countB is the open run and countA the
        // longest closed one. R R N N N R gives 3, and the maximum, right - left + 1, is what the
        // bandWidth comparison looks for.
        int offset = y * width;
        int start = offset + left;
        int end = offset + right;
        boolean red = false;
        int countA = 0;
        int countB = 0;
        for (int i = end; i >= start; i--) {
            if (ColorUtil.isRedHue(pixels[i])) {
                if(!red) {
                    red = true;
                    countA = Math.max(countB, countA);
                    countB = 0;
                }
            } else {
                if(red) {
                    red = false;
                    countA = Math.max(countB, countA);
                    countB = 0;
                }
            }
            countB++;
        }
        return Math.max(countB, countA);
    }

    /**
     * Sums ten columns against markerColor over rows 0 to height - 1: five starting at bandTop
     * going right and five ending at bandBottom going left.
     */
    private void recordCandidate() {
        int score = 0;
        Candidate candidate = new Candidate();
        candidate.threshold = threshold;
        for (int i = 0; i < 5; i++) {
            score += ColorUtil.sumColorDistanceColumn(pixels, width, 0, height - 1, bandTop + i, markerColor);
            score += ColorUtil.sumColorDistanceColumn(pixels, width, 0, height - 1, bandBottom - i, markerColor);
        }
        candidate.score = score;
        candidates.add(candidate);
    }

    /**
     * Strict < keeps the first of equal scores, which is the highest threshold since FIND only
     * lowers it; candidates is never empty because entering FIND records one.
     */
    private void chooseBest() {
        int min = Integer.MAX_VALUE;
        int best = 0;
        for (int i = 0; i < candidates.size(); i++) {
            Candidate candidate = candidates.get(i);
            DeviceLink.sendMessage((candidate.threshold / 0.00015f + 50) + "");
            if(candidate.score < min) {
                best = i;
                min = candidate.score;
            }
        }
        Candidate candidate = candidates.get(best);
        DeviceLink.sendMessage((candidate.threshold / 0.00015f + 50) + " best");
        threshold = candidate.threshold;
        listener.onThreshold(threshold);
    }

    public void process (Bitmap bitmap) {

        bitmap.getPixels(pixels, 0, width, left, top, width, height);

        // brightnessOffset is -255 times the gap from 0.6, e.g. a mean of 0.8 gives -51; bandWidth
        // counts both ends, so 40 and 79 give 40. This return also skips the tick below.
        if(!initialized) {
            initialized = true;
            meanBrightness = ColorUtil.averageBrightness(pixels);
            double target = 0.6;
            double diff = meanBrightness - target;
            brightnessOffset = (int)(-255 * diff);
            bandTop = ColorUtil.scanDarkUp(pixels, width, 0, bandSize);
            bandBottom = ColorUtil.scanDarkDown(pixels, width, width - 1, bandSize);
            bandWidth = bandBottom - bandTop + 1;
            return;
        }

        // Whether to adjust was settled by the calibration frame's brightness, and the same offset
        // is used on every frame.
        if(meanBrightness > 0.6) {
            ColorUtil.adjustContrast(pixels, 1, brightnessOffset);
        }

        if(phase == Phase.state1) {
            // elapsed is reset after every step and compared before this frame's tick is added, so
            // steps are spaced by accumulated ticks of 17, or 100 in FIND.
            if(elapsed >= 17) {
                currentWidth = longestRun(bandTop, bandBottom, bandSize);
                if(currentWidth > bandWidth * 0.8) {
                    // 0.0002f halved lands just below 0.0001, so this branch halves the step at most once.
                    if(step > 0.0001) {
                        step = step / 2;
                    }
                }
                if(currentWidth != bandWidth) {
                    // lastWidth starts at 0, so the first measurement always pushes and the stack
                    // is filled before any peek. A drop of 2 px or more from the last accepted
                    // width, e.g. 30 to 27, rolls back; a 1 px drop or a rise is checkpointed and
                    // stepped past.
                    int delta = lastWidth - currentWidth;
                    if(delta > 2) {
                        // peek keeps the checkpoint. Repeated drops restart from the same
                        // threshold minus a step halved on each rollback.
                        Checkpoint checkpoint = checkpoints.peek();
                        lastWidth = checkpoint.width;
                        threshold = checkpoint.threshold;
                        step = step / 2;
                        threshold -= step;
                        listener.onThreshold(threshold);
                    } else if(delta > 1) {
                        Checkpoint checkpoint = checkpoints.peek();
                        threshold = checkpoint.threshold;
                        lastWidth = checkpoint.width;
                        step = step / 2;
                        threshold -= step;
                        listener.onThreshold(threshold);
                    } else {
                        Checkpoint checkpoint = new Checkpoint();
                        checkpoint.threshold = threshold;
                        checkpoint.width = currentWidth;
                        lastWidth = currentWidth;
                        checkpoints.push(checkpoint);
                        threshold -= step;
                        listener.onThreshold(threshold);
                    }
                } else {
                    // One run now fills the whole span; markerColor records whether the pixel at
                    // centerX on that row is red, and the step shrinks to 0.00001.
                    phase = Phase.FIND;
                    markerColor = ColorUtil.isRedHue(ColorUtil.pixelAt(pixels, width, centerX, bandSize)) ? Color.RED : Color.GREEN;
                    step = 0.00001f;
                    recordCandidate();
                    threshold -= step;
                    listener.onThreshold(threshold);
                }
                elapsed = 0;
            }
        } else if (phase == Phase.FIND) {
            if(elapsed >= 100) {
                currentWidth = longestRun(bandTop, bandBottom, bandSize);
                // A 1 px difference still records a candidate; 2 px or more ends the search.
                if(Math.abs(currentWidth - bandWidth) > 1) {
                    chooseBest();
                    phase = Phase.DONE;
                    listener.onDone();
                } else {
                    recordCandidate();
                    threshold -= step;
                    listener.onThreshold(threshold);
                }
                elapsed = 0;
            }
        }
        float dt = (float) timer.tick();
        elapsed += dt;

    }

    public Bitmap getBitmap() {
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public void recycle() {
        bitmap.recycle();
    }
}
