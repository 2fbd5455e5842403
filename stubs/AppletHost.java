/*
 * Stands in for the browser's applet host, which JDK 17 no longer has: a Frame holding a new
 * FordFulk, with the AppletStub and AppletContext the applet asks for, and nothing more.
 * Run from the project's folder, after the build:
 *	java -cp target/classes stubs/AppletHost.java src/main/resources/FordFulk.dat
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

@SuppressWarnings({"removal","deprecation"})
public class AppletHost implements AppletStub, AppletContext
{
	String datafile;
	boolean active=false;
	Frame frame=new Frame();

	public static void main(String args[])
	{
		AppletHost host=new AppletHost();
		host.datafile=args[0];
		host.frame.setTitle(args[0]);
		// A listener, not WINDOW_DESTROY in handleEvent: once a text field has the focus, the
		// JDK's input method support adds a listener to the frame, which then gets no 1.0 events.
		host.frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		Applet applet=new FordFulk();
		applet.setStub(host);
		applet.init();
		host.frame.add(applet);
		host.frame.setSize(900,600);
		host.frame.setVisible(true);
		applet.start();
		host.active=true;
	}

	public String getParameter(String name) { return name.equals("DataFile")?datafile:null; }
	public URL getDocumentBase()
	{
		try { return new File(System.getProperty("user.dir")).toURI().toURL(); }
		catch (MalformedURLException e) { throw new RuntimeException(e); }
	}
	public URL getCodeBase() { return getDocumentBase(); }
	public AppletContext getAppletContext() { return this; }
	public boolean isActive() { return active; }
	public void appletResize(int width,int height) { }
	public void showStatus(String status) { frame.setTitle(status); }
	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return null; }
	public void showDocument(URL url) { }
	public void showDocument(URL url,String target) { }
	public void setStream(String key,InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return null; }
}
