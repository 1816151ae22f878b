/*
 * Looks up a place name from a geocoding URL on a separate thread and reports it to the listener
 * given to setup. startFetch starts a LookupThread, whose run calls fetchAddress; that method
 * reads the whole HTTP response as UTF-8 text, parses it as JSON, keeps one name in results and
 * passes it to callback.setSelectedCity. setup must come first, because fetchAddress and
 * LookupThread use callback and midlet. A SecurityException or IOException while reading shows a
 * message and calls notifyDestroyed on the MIDlet.
 */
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
import org.json.JSONArray;
import org.json.JSONObject;

public final class AddressLookup {
    /**
     * Left null until setup runs; LookupThread calls reloadDeals on it after every lookup,
     * successful or not.
     */
    ImageListener callback;
    private HotDeals midlet;
    /**
     * Only fetchAddress adds to it, one name for each lookup that gets past the JSON steps.
     */
    private Vector results = new Vector();
    
    public final void setup(ImageListener imageListener, HotDeals midlet) {
        callback = imageListener;
        this.midlet = midlet;
    }
    
    /**
     * Returns at once. The name arrives later through callback.setSelectedCity and then
     * callback.reloadDeals, both on the worker thread.
     */
    public final void startFetch(String url) {
        LookupThread lookupThread;
        lookupThread = new LookupThread(this, url);
        lookupThread.start();
    }
    
    /**
     * Blocks until the server ends the stream. After the read and close blocks it goes on to parse
     * in every case, even when a caught exception left response empty or partial.
     */
    static void fetchAddress(AddressLookup addressLookup, String url) {
        StringBuffer response = new StringBuffer();
        InputStream in = null;
        Connection connection = null;
        System.out.println("url--->>" + url);
        
        try {
        // The cast needs an HTTP or HTTPS URL; a ClassCastException is not caught here and reaches
        // LookupThread.run.
        connection = Connector.open(url);
            in = ((HttpConnection)connection).openInputStream();
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            
            int read = -1;
            
            while ((read = reader.read()) != -1) {
                // The geocoder's JSON is UTF-8; each decoded char is appended.
                response.append((char)read);
            }
        } catch (SecurityException ex) {
            AppUtils.showMessage("Insufficient Network coverage to process your request. Please try again later.");
            addressLookup.midlet.notifyDestroyed();
            System.out.println("security exception:" + ex);
        } catch (NullPointerException ex) {
            System.out.println("null pointer excception:" + ex);
        } catch (IOException ex) {
            AppUtils.showMessage("Insufficient Network coverage to process your request. Please try again later.");
            addressLookup.midlet.notifyDestroyed();
            System.out.println("io exception:" + ex);
        }
        // Closes the connection, then the stream; an exception from either is logged and parsing
        // still follows.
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
        // Any exception thrown from here on reaches LookupThread.run, which ignores it.
        JSONObject result = new JSONObject(response.toString());
        JSONArray results = result.getJSONArray("results");
        JSONObject firstResult = results.getJSONObject(0);
        
        JSONArray address_components = firstResult.getJSONArray("address_components");
        JSONObject component = address_components.getJSONObject(2);
        String long_name = component.getString("long_name");
        addressLookup.results.addElement(long_name);
        
        addressLookup.callback.setSelectedCity(long_name);
    }
}
