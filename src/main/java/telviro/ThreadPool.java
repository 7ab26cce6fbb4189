/*
 * Runs a fixed-capacity batch of Runnables, each on its own new thread. Tasks are added, started
 * together by startAll, then waited on with joinFirst or polled with allFinished. cancelAll
 * interrupts them and empties the batch, and the thread checks assume startAll has run for every
 * added task.
 */
package telviro;

import android.util.Log;

public class ThreadPool
{
    private Runnable[] tasks;
    private Thread[] threads;
    private int count=0;

    public static int getProcessorCount(){
        Runtime.getRuntime().availableProcessors();
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Blocks on the lowest-index thread still alive and returns its index. If thread 0 has
     * finished and thread 1 is alive, it waits on thread 1 and returns 1. It returns -1 when no
     * thread is alive or when the wait is interrupted, in which case the interrupt status is
     * restored.
     */
    public int joinFirst(){
        for(int i=0; i< count; i++){
            if(threads[i].isAlive()){
                try
                {
                    threads[i].join();
                    return i;
                } catch (Exception e)
                {
                    Log.e("TTT", e.getMessage());
                    Thread.currentThread().interrupt();
                    return -1;
                }
            }
        }
        return -1;
    }

    public ThreadPool(int capacity){
        tasks = new Runnable[capacity];
        threads = new Thread[capacity];
    }

    public void add(Runnable task){
        // Only records the task; a call beyond capacity throws ArrayIndexOutOfBoundsException.
        tasks[count++] = task;
    }

    public void cancelAll(){
        for(int i=0; i<count; i++){
            if(threads[i].isAlive()){
                threads[i].interrupt();
            }
            // Does not wait for the interrupted threads to end; the slots are cleared so the pool
            // can be refilled.
            threads[i] = null;
            tasks[i] = null;
        }
        count = 0;
    }

    public void startAll(){
        for(int i=0; i<count; i++){
            threads[i] = new Thread(tasks[i]);
            threads[i].start();
        }
    }

    public boolean allFinished(){
        for(int i=0; i<count; i++){
            if(threads[i].isAlive()){
                return false;
            }
        }
        return true;
    }


}
