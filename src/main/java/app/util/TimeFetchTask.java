/*
 * Sends one GET request to GameConfig.TIME_URL with an 8000 ms timeout. TimeResponseListener
 * handles the reply on behalf of the TimeSync.
 */
package app.util;

import app.codes.GameConfig;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

class TimeFetchTask implements Runnable {

    final TimeSync sync;
    
    TimeFetchTask(TimeSync sync) {
        this.sync = sync;
    }

    @Override
    public void run() {
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        httpRequest.setUrl(GameConfig.TIME_URL);
        httpRequest.setTimeOut(8000);
        Gdx.net.sendHttpRequest(httpRequest, new TimeResponseListener(this));
    }

}
