package unnamed;

import in.hotdeals.midlet.HotDeals;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.midlet.MIDlet;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs each address lookup on its own thread and passes the found name to the listener given to
 * setup.
 */
public final class AddressLookup {
    ImageListener callback;
    private HotDeals midlet;
    private Vector results = new Vector();
    
    /**
     * Call this before startFetch, because fetchAddress and LookupThread use both fields without
     * null checks.
     */
    public final void setup(ImageListener imageListener, HotDeals midlet) {
        callback = imageListener;
        this.midlet = midlet;
    }
    
    /**
     * Returns at once. The name arrives later through callback.onAddressFound and then
     * callback.onFinished, both on the worker thread.
     */
    public final void startFetch(String url) {
        LookupThread lookupThread;
        lookupThread = new LookupThread(this, url);
        lookupThread.start();
    }
    
    /**
     * Runs on LookupThread. Network failures are reported with a message and end the MIDlet, but
     * parsing below still runs on whatever was read.
     */
    static void fetchAddress(AddressLookup addressLookup, String urlToConnect) {
        AddressLookup addressLookup2 = addressLookup;
        String url = "";
        StringBuffer main_response = new StringBuffer();
        InputStream in = null;
        Connection connection = null;
        url = urlToConnect;
        System.out.println("url--->>" + url);
        
        try {
        connection = (Connection) Connector.open(url);
            in = ((HttpConnection)connection).openInputStream();
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            
            int read = -1;
            
            while ((read = reader.read()) != -1) {
                // The geocoder's JSON is UTF-8; each decoded char is appended.
                main_response.append((char)read);
            }
        } catch (SecurityException ex) {
            AppUtils.showMessage("Insufficient Network coverage to process your request. Please try again later.");
            ((MIDlet)addressLookup2.midlet).notifyDestroyed();
            System.out.println("security exception:" + ex);
        } catch (NullPointerException ex) {
            System.out.println("null pointer excception:" + ex);
        } catch (IOException ex) {
            AppUtils.showMessage("Insufficient Network coverage to process your request. Please try again later.");
            ((MIDlet)addressLookup2.midlet).notifyDestroyed();
            System.out.println("io exception:" + ex);
        }
        // If opening failed, connection or in is still null, and the resulting
        // NullPointerException lands in the generic catch below.
        try{
            connection.close();
            in.close();
        }catch(ConnectionNotFoundException connectionNotFoundException){
            System.out.println("Error in MainJsonParser Connection close:" +connectionNotFoundException);
            AppUtils.showMessage("Insufficient Network coverage to process your request. Please try again later.");
            connectionNotFoundException.printStackTrace();
        }catch(Exception exception){
            System.out.println("Error in MainJsonParser Connection close:" +exception);
        }
        // takes the long name of the third address component of the first result
        String mainResponse = main_response.toString();
        // Any exception thrown from here on reaches LookupThread.run, which ignores it.
        JSONObject result = new JSONObject(mainResponse);
        JSONArray results = result.getJSONArray("results");
        JSONObject object = results.getJSONObject(0);
        
        JSONArray address_components = object.getJSONArray("address_components");
        JSONObject object2 = address_components.getJSONObject(2);
        String long_name = object2.getString("long_name");
        // Every lookup appends here, and nothing removes entries.
        addressLookup2.results.addElement(long_name);
        
        // Called on the worker thread, not the UI thread.
        addressLookup2.callback.setSelectedCity(long_name);
    }
}
