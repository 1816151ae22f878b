// Stand-in launcher for the replacement of the app's web services (the real ones can't be had): starts the replacement server, points the JVM's HTTP proxy at it and runs the MIDlet in MicroEmulator.
package stubs;

public final class Start {
    private Start() {
    }

    public static void main(String[] args) throws Exception {
        ReplacementServer server = ReplacementServer.start(Integer.getInteger("stubs.port", 0));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.out.println("Replacement server on 127.0.0.1:" + server.port());
        org.microemu.app.Main.main(new String[] {"--device", "org/microemu/device/large/device.xml", "--rms", "memory",
            "--appclassloader", "system", "in.hotdeals.midlet.HotDeals"});
    }
}
