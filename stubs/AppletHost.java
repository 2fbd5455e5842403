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
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

@SuppressWarnings({"removal","deprecation"})
public class AppletHost extends Frame implements AppletStub, AppletContext
{
	String datafile;
	boolean active=false;

	public static void main(String args[])
	{
		AppletHost host=new AppletHost();
		host.datafile=args[0];
		host.setTitle(args[0]);
		Applet applet=new FordFulk();
		applet.setStub(host);
		applet.init();
		host.add(applet);
		host.setSize(900,600);
		host.setVisible(true);
		applet.start();
		host.active=true;
	}

	public boolean handleEvent(Event e)
	{
		if (e.id==Event.WINDOW_DESTROY) System.exit(0);
		return super.handleEvent(e);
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
	public void showStatus(String status) { setTitle(status); }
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
