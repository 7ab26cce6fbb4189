/*
 * Measures wall-clock milliseconds between successive tick calls, the first interval starting at
 * construction or at the last reset.
 */
package telviro;

public class Stopwatch
{
    private long lastTime;
    private long startTime;

    public Stopwatch(){
        startTime = System.currentTimeMillis();
    }

    /**
     * Each call restarts the interval; a tick 50 ms after construction returns 50.
     */
    public long tick(){
        lastTime = startTime;
        startTime = System.currentTimeMillis();
        return startTime - lastTime;
    }

    public void reset(){
        startTime = System.currentTimeMillis();
    }
}
