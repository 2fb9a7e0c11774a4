/*
 * Wraps a MediaStream created with the object and adapts its callbacks to the smaller
 * AgentMediaStreamEvents listener the caller supplies. The constructor installs an anonymous
 * MediaStreamEvents handler and then calls init with the URL list and the serial number plus a
 * suffix. When a publish request arrives with a stream id and a JSON option string, the handler
 * takes an auth token and an ICE host from the JSON, builds STUN and TURN entries, and starts the
 * stream. ICE, data-channel and NATS callbacks are passed on to the listener when one is set.
 * sendBinary, sendData and stop hand straight to the stream, and two private helpers read and
 * write string values through a content provider.
 */
package org.garsario;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;

public class AgentMedisStream {
    private final static String TAG="AgentMedisStream";
    private MediaStream.MediaStreamEvents mediaStreamEvents;
    /**
     * Created by the field initializer, which runs before the constructor body, so the handler and
     * the init call below can already use it.
     */
    private MediaStream mediaStream  = new MediaStream(true,false);
    private final static String AUTHORITY = "org.garsario.contentprovider_KVContentProvider";
    private final static String SCHEME = "content://";
    private final static String PATH_STRING = "kvdata/string";
    private final static String URL = "url";
    private final static String SN = "sn";
    private AgentMediaStreamEvents events;
    /**
     * Appended to the serial number given to init, so a serial "A1" becomes "A1.file.*".
     */
    private final String SUFFIX = ".file.*";
    private Context context;
    public AgentMedisStream(Context context,String urlList, String SN,
                         AgentMediaStreamEvents events) {
        this.events = events;
        this.context = context;
        // The handler reads the listener through getEvents on each callback, so a null listener is
        // tolerated and only suppresses forwarding.
        mediaStreamEvents = new MediaStream.MediaStreamEvents() {
            @Override
            public void onPublish(SignalingParameters.MediaParamters parameters,SignalingParameters signalingParameters) {

            }

            @Override
            public void onPublish(String stream_id,String configOption) {
                Logging.d(TAG,"onPublish");
                // Stays empty if the JSON has no authToken key or cannot be parsed, and is passed
                // to start as it is.
                String authToken = "";
                try {
                    JSONObject jsonobj = new JSONObject(configOption);
                    if(jsonobj.has("authToken")){
                        authToken = jsonobj.getString("authToken");
                    }

                    // ICE servers are set only when the key is present; otherwise setIceServer is
                    // not called here.
                    if(jsonobj.has("iceServers")){
                        String iceServers = jsonobj.getString("iceServers");
                        // One credential pair is both sent for this stream id through
                        // sendCoturnAuth and set as the username and password of the STUN and TURN
                        // entries.
                        AbstractMap.SimpleEntry<String, String> auth = mediaStream.getCoturnAuth();
                        mediaStream.sendCoturnAuth(stream_id, iceServers, auth.getKey(), auth.getValue());
                        // The same host string gets both schemes, e.g. "host:3478" gives
                        // "stun:host:3478" and "turn:host:3478".
                        String stun = "stun:" + iceServers;
                        String turn = "turn:" + iceServers;
                        Logging.d(TAG,stun+" "+turn);
                        PeerConnection.IceServer stunServer = PeerConnection.IceServer.builder(stun)
                                .setUsername(auth.getKey()).setPassword(auth.getValue()).createIceServer();
                        PeerConnection.IceServer turnServer = PeerConnection.IceServer.builder(turn)
                                .setUsername(auth.getKey()).setPassword(auth.getValue()).createIceServer();
                        final List<PeerConnection.IceServer> iceServers1 = new ArrayList<>();
                        iceServers1.add(stunServer);iceServers1.add(turnServer);
                        mediaStream.setIceServer(iceServers1);
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged; start below still runs, with whatever
                    // authToken was read before the failure.
                    Logging.d(TAG,"startActivity JSONException:"+e.getMessage());
                }
                // Runs after the try block on every publish; apart from stream_id and authToken,
                // all arguments are fixed literals.
                mediaStream.start(context,null,null,"H264 Baseline",30,2048,1280,720,false,false,false,false,false,
                        false,false,false,false,stream_id,true,0,0,0,authToken,
                        false,false);
            }

            @Override
            public void onIceConnected(String stream_id) {
                if(getEvents() != null){
                    getEvents().onIceConnected(stream_id);
                }
            }

            @Override
            public void onChannelData(DataChannel.Buffer buffer, String id) {
                Logging.d(TAG,"peerName:"+id+" onChannelData");
                if(getEvents() != null){
                    getEvents().onChannelData(buffer,id);
                }
            }

            @Override
            public String onNatsData(String id, String data) {
                Logging.d(TAG,"peerName:"+id+" message:"+ data);
                if(getEvents() != null){
                    return getEvents().onNatsData(id,data);
                }else{
                    return "";
                }
            }
        };
        // The handler is installed before init is called.
        mediaStream.setMediaStreamEvents(mediaStreamEvents);
        mediaStream.init(urlList, SN+SUFFIX,"");
    }

    private AgentMedisStream.AgentMediaStreamEvents getEvents(){
        return events;
    }

    /**
     * Queries the kvdata/string URI with the key as the selection and reads the first row. Returns
     * "" when the cursor is null or empty, or when any exception is thrown.
     */
    private String getData(Context context,String key) {
        String data = "";
        try {
            Cursor cursor = context.getContentResolver().query(
                    Uri.parse(SCHEME + AUTHORITY + "/" + PATH_STRING), null,
                    key, null, null);
            if(cursor!=null && cursor.getCount() > 0) {
                cursor.moveToNext();
                // The column name is the text after the last "/" of PATH_STRING, i.e. "string".
                data = cursor.getString(cursor.getColumnIndex(PATH_STRING.substring(PATH_STRING.lastIndexOf("/") + 1)));
                cursor.close();
            }
        } catch (Exception e) {}
        return data;
    }

    /**
     * Inserts the value in the "string" column under a URI that ends with the key as an extra path
     * segment. Any exception is swallowed, so a failed write is silent.
     */
    private void setData(Context context,String key, String value) {
        try {
            ContentValues values = new ContentValues(1);
            values.put(PATH_STRING.substring(PATH_STRING.lastIndexOf("/") + 1), value);
            context.getContentResolver().insert(Uri.parse(SCHEME + AUTHORITY + "/" + PATH_STRING + "/" + key), values);
        } catch (Exception ex) {}
    }

    public void sendBinary(byte[] buffer, int size,String id) {
        if (mediaStream != null) {
            mediaStream.sendBinary(buffer, size, id);
        }
    }

    public void sendData(String id,String data) {
        if (mediaStream != null) {
            mediaStream.send(id, data);
        }
    }

    public interface AgentMediaStreamEvents {
        void onChannelData(DataChannel.Buffer buffer, String id);
        String onNatsData(String id, String data);
        void onIceConnected(String stream_id);
    }

    /**
     * Unlike the send methods, this has no null check on mediaStream.
     */
    public void stop(){
        mediaStream.onDestroy();
    }
}
