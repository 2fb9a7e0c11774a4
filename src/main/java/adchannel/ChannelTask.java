/*
 * Runnable adapter that lets an executor or thread run RequestDispatcher.sendRequest for one
 * request. The whole blocking HTTP call happens on whatever thread runs it.
 */
package adchannel;

public final class ChannelTask implements Runnable {
    public final RequestDispatcher dispatcher;
    public final ChannelRequest request;

    public ChannelTask(RequestDispatcher dispatcher, ChannelRequest request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public final void run() {
        RequestDispatcher.sendRequest(this.dispatcher, this.request);
    }

}
