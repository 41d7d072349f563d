/*
 * Lazily starts one background thread running an Android Looper and hands out a Handler bound to
 * that thread for posting work. getInstance uses double-checked locking on a volatile field.
 * getHandler blocks on a latch until run has created the Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Looper thread exposing a Handler bound to it.
 */
public class LooperThread2 extends Thread {

    static private volatile LooperThread2 instance = null;

    static public LooperThread2 getInstance(){

        if(instance==null){
            synchronized(LooperThread2.class){
                if(instance==null){
                    instance = new LooperThread2();
                    // start is called inside the lock, so only the single created instance ever
                    // runs.
                    instance.start();
                }
            }
        }

        return instance;
    }

    private Handler handler;
    private CountDownLatch readyLatch = new CountDownLatch(1);

    @Override
    public void run()
    {
        try
        {
            Looper.prepare();

            //create Handler associated with worker thread looper
            handler = new Handler();
            // Counted down only after the Handler is assigned, so a waiter released by the latch
            // sees it.
            readyLatch.countDown();

            //start dispatch messages cycle
            Looper.loop();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final Handler getHandler(){
        // If interrupted while waiting, it returns the handler, which may still be null.
        try {readyLatch.await();} catch (InterruptedException e) {e.printStackTrace();}
        return handler;
    }
}
