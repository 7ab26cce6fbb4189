/*
 * Tunes a threshold that is reported through the listener, using colour samples taken from a fixed
 * region of each incoming frame. The first call picks four sample points and measures mean
 * brightness. Later frames lower the threshold step by step. While a left/right sample pair reads
 * green, each step records a candidate scored by total distance to pure green; when the pair stops
 * reading green, the lowest-scoring threshold is restored. A second phase then does the same for
 * red, and after a final wait onComplete fires once. The listener must be set before the second
 * frame, because it is called with no null check.
 */
package com.ixlavio.mirror_test;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import telviro.Stopwatch;

public class ScanTracker {

    // 콜백 리스너
    public interface ScanListener {
        void onComplete();
        void onThresholdChanged(float threshold);
        void onPhaseChanged();
        void onReset();
    }

    /**
     * Pairs a threshold with the colour-distance score measured under it; a lower score is better.
     */
    public class Candidate {
        public float score = 0.0f;
        public float threshold = 0.0f;

        private Candidate() {}
    }

    private int originX,originY,width,height;
    private Bitmap bitmap;
    private int[] pixels;
    /**
     * topRow and bottomRow are the two sampled rows; leftCol and rightCol are where the dark scans
     * start.
     */
    private int topRow,bottomRow,leftCol,rightCol;

    public ScanListener listener = null;

    private Stopwatch clock;
    private float stepSize = 0.01f;
    private float threshold = 0.0f;

    private boolean firstPhaseDone = false;
    private boolean secondPhaseDone = false;
    private boolean candidateFound = false;
    private boolean finished = false;
    /**
     * Adds up clock.tick() values. It is compared against 100 between candidates and against 1000
     * for the waits.
     */
    private float timer = 0.0f;
    private float meanBrightness;
    private int brightnessOffset;
    private boolean initialized = false;
    /**
     * Stored as left/right pairs, indices 0 and 1 for topRow and 2 and 3 for bottomRow. The pair
     * checks step by two and rely on this order.
     */
    private List<Point> samplePoints = new ArrayList<Point>();
    private List<Candidate> candidates = new ArrayList<Candidate>();
    private boolean pendingDelay = false;

    /** 생성자: 스캔 트래커 초기화 */
    public ScanTracker(int originX, int originY, int width, int height, float threshold) {
        pixels = new int[width*height];
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.threshold = threshold;
        bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);

        clock = new Stopwatch();

        // 스캔 대상 영역
        topRow = (int) (height * 0.05f);
        // With height 100, the sampled rows are 5 and 95.
        bottomRow = (int) (height * 0.95f);
        leftCol = 0;
        rightCol = width -1;
    }

    /** 후보 추가 */
    private void addCandidate(int color) {
        Candidate candidate = new Candidate();
        candidate.threshold = threshold;
        // The score starts at 0, so it is just the summed RGB distance from every pixel in the
        // region to the colour.
        candidate.score += ColorUtil.sumColorDistance(pixels,color);
        candidates.add(candidate);
    }

    /** 두 점이 모두 초록색 hue인 샘플 쌍이 있는지 */
    private boolean hasGreenSamplePair() {
        // Returns true as soon as both points of any one row's pair have a green hue.
        for(int i=0; i < samplePoints.size(); i += 2) {
            Point tl = samplePoints.get(i), br = samplePoints.get(i+1);
            if(ColorUtil.isGreenHue(ColorUtil.pixelAt(pixels,width,tl.x,tl.y)) &&
                    ColorUtil.isGreenHue(ColorUtil.pixelAt(pixels,width,br.x,br.y)))
                return true;
        }
        return false;
    }

    /** 두 점이 모두 빨간색 hue인 샘플 쌍이 있는지 */
    private boolean hasRedSamplePair() {
        for(int i=0; i < samplePoints.size(); i += 2) {
            Point tl = samplePoints.get(i), br = samplePoints.get(i+1);
            if(ColorUtil.isRedHue(ColorUtil.pixelAt(pixels,width,tl.x,tl.y)) &&
                    ColorUtil.isRedHue(ColorUtil.pixelAt(pixels,width,br.x,br.y)))
                return true;
        }
        return false;
    }

    /** 가장 좋은 후보 선택 */
    private void selectBestCandidate() {
        int bestIndex = 0;
        // The strict less-than keeps the earliest of tied scores: scores 500, 300, 300 select
        // index 1. It is only reached after at least one candidate was added.
        float bestScore = Float.MAX_VALUE;
        for(int i=0; i < candidates.size(); i++) {
            float score = candidates.get(i).score;
            if(score < bestScore) {
                bestScore = score;
                bestIndex = i;
            }
        }
        threshold = candidates.get(bestIndex).threshold;
        listener.onThresholdChanged(threshold);
    }

    /** 프레임 처리 */
    public void processFrame(Bitmap merged){
        merged.getPixels(pixels,0,width,originX,originY,width,height);

        // one time initialization
        if(!initialized){
            // extract two points on the left,  two points on the right
            samplePoints.add(new Point(ColorUtil.scanDarkUp(pixels,width,leftCol,topRow),topRow));
            samplePoints.add(new Point(ColorUtil.scanDarkDown(pixels,width,rightCol,topRow),topRow));

            samplePoints.add(new Point(ColorUtil.scanDarkUp(pixels,width,leftCol,bottomRow),bottomRow));
            samplePoints.add(new Point(ColorUtil.scanDarkDown(pixels,width,rightCol,bottomRow),bottomRow));

            meanBrightness = ColorUtil.averageBrightness(pixels);
            // meanBrightness is an HSV value from 0 to 1. A mean of 0.8 gives -255 × 0.2 = -51, so
            // the offset darkens the image whenever it is applied.
            brightnessOffset = (int)(-255.0 * (meanBrightness - 0.6));

            initialized = true;
            pendingDelay = true;
            // The frame that sets things up does no threshold work.
            return;
        }

        // A contrast of 1.0 leaves contrast unchanged and only adds the offset, clamped to 0 to
        // 255. The pixels are copied fresh each frame, so the change does not build up.
        if(meanBrightness > 0.6)
            ColorUtil.adjustContrast(pixels,1.0f,brightnessOffset);

        // Skips the rest of exactly one frame after initialisation or a phase change, as the flag
        // is cleared here.
        if(pendingDelay && timer < 1000) {
            pendingDelay = false;
            timer += clock.tick();
            return;
        }

        if(!firstPhaseDone){
            if(hasGreenSamplePair()){
                // A candidate is taken at most once per 100 ticks, and the threshold only moves
                // after a capture, so each threshold gets at most one candidate.
                if(timer > 100){
                    // add current threshold and score pair
                    addCandidate(Color.GREEN);
                    candidateFound = true;

                    threshold -= stepSize;
                    listener.onThresholdChanged(threshold);
                    timer = 0;
                }
            }else{
                // Once green has been seen and is now gone, the phase ends. Before any green is
                // seen, the threshold keeps dropping every frame.
                if(candidateFound){
                    firstPhaseDone = true;
                    selectBestCandidate();
                    candidates.clear();
                    candidateFound = false;

                    listener.onPhaseChanged();
                    pendingDelay = true;
                }else{
                    threshold -= stepSize;
                    listener.onThresholdChanged(threshold);
                }
                timer = 0;
            }
        }else if(!secondPhaseDone){
            if(hasRedSamplePair()){
                if(timer > 100){
                    addCandidate(Color.RED);
                    candidateFound = true;

                    threshold -= stepSize;
                    listener.onThresholdChanged(threshold);
                    timer = 0;
                }
            }else{
                if(candidateFound){
                    secondPhaseDone = true;
                    selectBestCandidate();
                    candidates.clear();
                }else{
                    threshold -= stepSize;
                    listener.onThresholdChanged(threshold);
                }
                timer = 0;
            }
        }else{
            if(firstPhaseDone && secondPhaseDone && !finished){
                // The 1000-tick wait counts from the last reset in the red phase; finished stops a
                // second onComplete.
                if(timer >= 1000){
                    finished = true;
                    listener.onComplete();
                    timer = 0;
                }
            }
        }

        timer += clock.tick();
    }

    public Bitmap renderToBitmap(){
        // Shows the last copied frame, darkened when the brightness offset was applied.
        bitmap.setPixels(pixels,0,width,0,0,width,height);

        return bitmap;
    }

    public void recycle(){
        // Later renderToBitmap calls would write into a recycled bitmap, so none may follow this.
        bitmap.recycle();
    }
}
