package com.ixlavio.mirror_test;

import android.graphics.Bitmap;
import android.graphics.Color;

import telviro.Stopwatch;
import telviro.ThreadPool;

/**
 * Each frame turns the cropped region into pure red or opaque black and locates edges in it.
 * horizontalPos is then stepped until a boundary is found, and verticalPos until averageHeight
 * reaches 90.0.
 */
public class HueSweepTracker {

    // 외부에서 상태 변화 등을 받을 수 있는 리스너 정의
    public interface SweepListener {
        void onValueChanged(float newVerticalPos);
        void onFinished();

        void onHueChanged(float newHorizontalPos);
    }

    // 작업 단위(세그먼트) 클래스 (멀티스레딩용)
    public class SegmentTask implements Runnable {
        public int start;
        public int end;

        private SegmentTask() {}

        @Override
        public void run() {
            // Covers [start, end). Every pixel becomes either opaque pure red or opaque black.
            for(int i=start;i<end;i++){
                if(isRedPixelOf(HueSweepTracker.this,pixelsOf(HueSweepTracker.this)[i])){
                    pixelsOf(HueSweepTracker.this)[i] = Color.RED;
                }else
                    pixelsOf(HueSweepTracker.this)[i] = Color.BLACK;
            }
        }
    }

    private boolean isRedPixel(int p) {
        int r = Color.red(p);
        int g = Color.green(p);
        int b = Color.blue(p);
        // Red must exceed both green and blue by more than 40. (200,150,150) passes; (200,170,100)
        // fails, since 200 - 170 = 30.
        return r - g > 40 && r - b > 40; // 적색 판단 기준
    }

    private static boolean isRedPixelOf(HueSweepTracker hueSweepTracker, int i) {
        return hueSweepTracker.isRedPixel(i);
    }

    private static int[] pixelsOf(HueSweepTracker hueSweepTracker) {
        return hueSweepTracker.pixels;
    }

    // 단계 상태 정의
    public enum Phase {
        NOTHING,
        FINISH,
        CHANGE_H,
        CHANGE_V
    };

    // 외부에 변화를 전달할 콜백 리스너
    public SweepListener listener = null;

    private int originX;
    private int originY;
    private int width;
    private int height;

    /**
     * Replaced by detector.edges on every frame, so snapXEdges changes the detector's own object.
     * The Quad built in the constructor is drawn only before the first processFrame.
     */
    private Quad quad;
    private int[] pixels;
    private Bitmap bitmap;   // 렌더링할 비트맵

    private boolean boundaryFound; // 경계 존재 여부
    private int topBound, bottomBound; // 경계 시작/끝 y좌표
    private int midX;               // 가운데 x좌표

    private float verticalPos, horizontalPos; // 상태에 따른 제어값
    private double measure;      // 최근 측정값
    private Stopwatch clock;     // 경과시간 측정
    private Phase phase;         // 현재 작업 단계 (예: 수평이동, 수직이동 등)
    private EdgeScanner detector; // 경계 검출기 (예: quad 찾기)
    private ThreadPool segmentQueue;
    private float vStep, hStep; // 상태 변화시 필요 변화 양
    private float frameTimer;   // 누적 타이머
    private int segmentLength;
    private int segmentCount;
    private int drainIndex;
    private double previousMeasure;

    public HueSweepTracker(int originX, int originY, int width, int height,float verticalPos,float horizontalPos) {
        measure = -1;
        vStep = hStep = 0.001f;
        frameTimer = 0;
        boundaryFound = false;
        this.verticalPos = verticalPos;
        this.horizontalPos = horizontalPos;
        pixels = new int[width * height];
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;

        // For example, a height of 480 gives a search span of rows 9 to 470.
        topBound = (int)(height * 0.02);
        bottomBound = (int)(height * 0.98);

        quad = new Quad();
        midX = (int)(0.5f * width);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        phase = Phase.CHANGE_H;

        clock = new Stopwatch();

        segmentCount = ThreadPool.getProcessorCount();
        segmentQueue = new ThreadPool(segmentCount);
        // For example, 640 x 480 = 307200 pixels with 4 processors gives a length of 76800; three
        // tasks cover 0..230399 and the caller covers 230400..307199. With 10 pixels and 3
        // processors, the length is 3 and the caller does 6..9.
        segmentLength = pixels.length / segmentCount;
        // Only segmentCount - 1 tasks are queued. The last segment, plus the remainder of the
        // division, is done on the calling thread in finishSegments.
        for (int i = 0; i < segmentCount - 1; i++) {
            HueSweepTracker.SegmentTask s = this.new SegmentTask();
            s.start = segmentLength * i;
            s.end = segmentLength * (i + 1);
            segmentQueue.add(s);
        }
        detector = new EdgeScanner();

    }

    private void finishSegments() {
        // Tasks run while this thread classifies the tail. joinFirst is repeated until it returns
        // -1 before the detector reads pixels.
        segmentQueue.startAll();
        for (int i = (segmentCount - 1) * segmentLength; i < pixels.length; i++) {
            if (isRedPixel(pixels[i]))
                pixels[i] = Color.RED; // 빨강 픽셀
            else
                pixels[i] = Color.BLACK; // 검정 픽셀
        }
        while ((drainIndex = segmentQueue.joinFirst()) != -1);
    }

    // 프레임 처리 함수
    public void processFrame(Bitmap blended) {

        // 픽셀 값을 픽셀 배열에 복사
        blended.getPixels(pixels, 0, width, originX, originY, width, height);

        // 멀티스레드로 이미지 후처리 작업 수행 (빨강 vs 검정 분류)
        finishSegments();

        // 경계 검출 (quad가 계측되었는지 확인)
        boundaryFound = detector.locate(pixels, width, midX, topBound, bottomBound);

        // 경계 검출 결과 quad 가져옴
        quad = detector.edges;

        // 누적 타이머가 200 이상인 경우만 수행
        if (frameTimer >= 200.0f) {
            // 좌우 변의 x좌표 보정
            quad.snapXEdges();

            // 좌우 변의 측정값 평균
            measure = quad.averageHeight();

            // 상태가 H 또는 V 변경 중인지에 따라 분기
            if (phase == Phase.CHANGE_H) {
                // This runs only once the frame timer reaches 200, so each step happens at most
                // once per 200 timer units. The listener is called without a null check.
                if (!boundaryFound) {
                    // 경계를 못 찾았다면, 가로 방향(수평) 값을 조금 증가
                    horizontalPos += hStep;
                    listener.onHueChanged(horizontalPos);
                } else {
                    // 경계를 찾았다면, H 변경 단계는 끝났으므로 V 변경 단계로 넘어감
                    phase = Phase.CHANGE_V;
                    previousMeasure = measure; // 현재 측정값 저장
                    // A single fixed nudge gives the next CHANGE_V pass a measure change to scale
                    // by.
                    verticalPos += vStep;
                    listener.onValueChanged(verticalPos);
                }
            } else if (phase == Phase.CHANGE_V) {
                // 이전과 현재 측정값 차이를 체크
                double diff = Math.abs(measure - previousMeasure);
                // 직전 변화량 대비 90.0까지 남은 차이에 비례해 수직 값을 보정
                if (diff > 0)
                    verticalPos += vStep * ((90.0 - measure) / diff);
                // Secant-style correction. For example, with vStep 0.001, measure 88 and previous
                // 87.5, diff is 0.5 and verticalPos moves by 0.001 * 2 / 0.5 = 0.004.
                listener.onValueChanged(verticalPos);
                phase = Phase.FINISH;
            } else if (phase == Phase.FINISH) {
                // 현재 측정값과 90.0 편차가 아주 작으면 정렬 완료
                if (Math.abs(90.0 - measure) < 1e-5) {
                    // NOTHING matches no branch, so no positions are sent after onFinished.
                    phase = Phase.NOTHING;
                    listener.onFinished();
                } else {
                    // 아직 미세하게 어긋났다면, 이전 measure 갱신하고 다시 V 미세조정
                    previousMeasure = measure;
                    // Outside the 1e-5 tolerance, CHANGE_V and FINISH alternate: each cycle
                    // records a new nudge, then applies a correction.
                    verticalPos += vStep;
                    listener.onValueChanged(verticalPos);
                    phase = Phase.CHANGE_V;
                }
            }

            // 타이머 초기화
            frameTimer = 0.0f;
        }

        // 타이머 증가
        frameTimer += clock.tick();
    }

    // 결과를 비트맵으로 반환하면서 quad 그리기
    public Bitmap renderToBitmap() {
        // 내부 배열(pixels)에 들어있는 최신 처리된 화면을 bitmap에 찍음
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // quad 경계선 그림
        quad.drawOutline(bitmap);
        // Always the same bitmap instance, with the quad outline drawn over the red and black
        // pixels. It must not be used after recycle.
        return bitmap;
    }

    // 비트맵 재활용/해제
    public void recycle() {
        bitmap.recycle();
    }
}
