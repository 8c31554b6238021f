/*
 * Completes a time fetch. Every outcome clears sync.busy. If the trimmed body parses as a long, it
 * goes to each listener's onServerTime. A parse failure or a network failure goes to each
 * listener's onError. A cancellation notifies no listener.
 */
package app.util;

import com.badlogic.gdx.Net;

class TimeResponseListener implements Net.HttpResponseListener {

    final TimeFetchTask task;
    
    TimeResponseListener(TimeFetchTask task) {
        this.task = task;
    }
    
    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        task.sync.busy = false;
        String str = httpResponse.getResultAsString();
        try {
            long t = Long.valueOf(str.trim());
            for (int i = 0, size = task.sync.listeners.size(); i < size; i++){
                task.sync.listeners.get(i).onServerTime(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors reuse failed, so listeners receive them wrapped in a new Exception just
            // like network failures. For example, a body of "abc" ends in onError.
            failed(e);
        }
    }
    
    @Override
    public void failed(Throwable t) {
        task.sync.busy = false;
        for (int i = 0, size = task.sync.listeners.size(); i < size; i++){
            task.sync.listeners.get(i).onError(new Exception(t));
        }
    }
    
    @Override
    public void cancelled() {
        task.sync.busy = false;
    }
    
}
