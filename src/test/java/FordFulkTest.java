/*
 * Drives FordFulk in-process through one dynamic proxy that answers as both its AppletStub and its
 * AppletContext, so init() reads a data file against a chosen base URL and status messages are
 * recorded. Each test starts the applet on the bundled sample file or on a temporary copy with one
 * piece of text replaced. Controls are pressed by handing AWT 1.0 events to handleEvent, then the
 * test polls until the applet is idle and reads its fields. flow() checks the resulting network,
 * and the last two tests call the data reader directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs FordFulk as its host does: a stub gives DataFile and the document base, then init() and
 * start(), and the controls are pressed through handleEvent.
 */
public class FordFulkTest implements InvocationHandler
{
	/**
	 * Holds the variant files; its root also serves as the document base, so a variant's bare file
	 * name resolves inside it.
	 */
	@Rule public TemporaryFolder folder=new TemporaryFolder();
	FordFulk applet;
	URL base;
	String datafile,status;

	/**
	 * Every proxy call lands here: getParameter returns the data file name whatever the parameter,
	 * getAppletContext returns the proxy itself so showStatus comes back here, and all other calls
	 * return null.
	 */
	public Object invoke(Object proxy,Method m,Object[] a)
	{
		String n=m.getName();
		if (n.equals("getParameter")) return datafile;
		if (n.equals("getDocumentBase") || n.equals("getCodeBase")) return base;
		if (n.equals("getAppletContext")) return proxy;
		if (n.equals("showStatus")) status=(String) a[0];
		return null;
	}

	void init(URL base,String datafile)
	{
		this.base=base;
		this.datafile=datafile;
		// Cleared on each init, so in the bad-file loop a message left by an earlier case cannot
		// pass the next assertion.
		status=null;
		applet=new FordFulk();
		applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] {AppletStub.class,AppletContext.class},this));
		applet.init();
	}

	/** Starts the applet on the sample data file, or on a changed copy of it, at the fastest delay. */
	void start(String variant) throws Exception
	{
		if (variant==null)
			init(new URL(getClass().getResource("/FordFulk.dat"),"."),"FordFulk.dat");
		else
			init(folder.getRoot().toURI().toURL(),variant);
		// Chosen before start(), so the first run already uses the shortest delay.
		applet.codespeed.select(0);
		applet.start();
		waitReady();
	}

	/** Writes the sample data file with from replaced by to, and returns the new file's name. */
	String variant(String from,String to) throws IOException
	{
		InputStream in=FordFulkTest.class.getResourceAsStream("/FordFulk.dat");
		// ISO-8859-1 maps each byte to one char and back, so the copy differs only where from was
		// replaced.
		String s=new String(in.readAllBytes(),"ISO-8859-1");
		in.close();
		// Fails with from as the message if the sample lacks it, so a variant can never silently
		// equal the sample.
		assertTrue(from,s.contains(from));
		File f=folder.newFile();
		FileOutputStream out=new FileOutputStream(f);
		out.write(s.replace(from,to).getBytes("ISO-8859-1"));
		out.close();
		return f.getName();
	}

	@After public void stopThread()
	{
		// The applet's thread would otherwise keep running into later tests.
		if (applet!=null && applet.thread!=null) applet.thread.stop();
	}

	void waitReady() throws InterruptedException
	{
		// 600 polls of 50 ms give a run about 30 seconds to stop.
		for (int i=0;i<600;i++)
		{
			synchronized (applet)
			{
				if (applet.stopat==0 && applet.statustext.getText().equals("Ready.")) return;
			}
			Thread.sleep(50);
		}
		fail("not stopped: "+applet.statustext.getText()+" at line "+applet.lineno);
	}

	void press(Component button) throws InterruptedException
	{
		applet.handleEvent(new Event(button,Event.ACTION_EVENT,null));
		waitReady();
	}

	void click(int line) throws InterruptedException
	{
		applet.codelist.select(line-1);
		applet.handleEvent(new Event(applet.codelist,Event.LIST_SELECT,new Integer(line-1)));
		waitReady();
	}

	String guide()
	{
		// Collapses the wrapped guide text to single spaces so prefixes compare.
		return applet.guidearea.getText().replaceAll("\\s+"," ");
	}

	/** Checks capacities and conservation at every inner node, and returns the flow out of the source. */
	int flow()
	{
		// Per node, flow out minus flow in: a wire 0→4 carrying 1 adds 1 to net[0] and takes 1
		// from net[4].
		int net[]=new int[applet.net.nodes];
		for (Enumeration e=applet.net.W.elements();e.hasMoreElements();)
		{
			FordFulkWire w=(FordFulkWire) e.nextElement();
			assertTrue("T/C "+w.T+"/"+w.C,0<=w.T && w.T<=w.C);
			net[w.i]+=w.T;
			net[w.j]-=w.T;
		}
		for (int n=0;n<net.length;n++)
			if (n!=applet.net.iniS && n!=applet.net.iniD)
				assertEquals("flow through node "+n,0,net[n]);
		return net[applet.net.iniS];
	}

	@Test public void startShowsListingNetworkAndGuide() throws Exception
	{
		start(null);
		// The sample has 31 listing lines, 6 nodes, 8 wires and node 5 as the sink.
		assertEquals(31,applet.codelist.getItemCount());
		assertTrue(applet.codelist.getItem(0).startsWith("01: loop"));
		assertTrue(applet.codelist.getItem(30).startsWith("31: goto 1"));
		assertEquals(6,applet.net.nodes);
		assertEquals(8,applet.net.W.size());
		assertEquals(5,applet.net.iniD);
		assertTrue(guide().startsWith("This applet runs the Ford-Fulkerson algorithm"));
		assertEquals(0,applet.lineno);
	}

	@Test public void continueRunEndsAtLineZeroWithMaxFlow() throws Exception
	{
		start(null);
		press(applet.continuerun);
		assertEquals(0,applet.lineno);
		assertEquals(2,flow());
	}

	@Test public void pathThroughWireWithBothFlagsUsesItForwardOnly() throws Exception
	{
		start(variant("1 3 1\n3 5 1\n0 4 1\n4 2 1\n2 1 0\n","1 3 2\n3 5 2\n0 4 2\n4 2 2\n2 1 2\n"));
		click(24);
		click(24);
		assertEquals(2,applet.bottleneck);
		press(applet.continuerun);
		assertEquals(3,flow());
	}

	@Test public void singleStepRunsOneLine() throws Exception
	{
		start(null);
		press(applet.singlestep);
		assertEquals(1,applet.lineno);
		press(applet.singlestep);
		assertEquals(2,applet.lineno);
	}

	@Test public void clickOnListingLineRunsToIt() throws Exception
	{
		start(null);
		click(12);
		assertEquals(12,applet.lineno);
		assertEquals("stop",applet.stopattext.getText());
	}

	@Test public void stopAtNextRunsToTheNextLineNumber() throws Exception
	{
		start(null);
		click(5);
		press(applet.nextlinestep);
		assertEquals(6,applet.lineno);
	}

	@Test public void anyFurtherStopsOnFirstLinePastTarget() throws Exception
	{
		start(null);
		click(14);
		press(applet.advancestep);
		assertEquals(16,applet.lineno);
	}

	@Test public void stopNowStopsARun() throws Exception
	{
		start(null);
		// A slower delay keeps the run going past the 500 ms sleep.
		applet.codespeed.select(1);
		// Sent directly rather than through press(), which would wait for the run to end.
		applet.handleEvent(new Event(applet.continuerun,Event.ACTION_EVENT,null));
		Thread.sleep(500);
		press(applet.stopnow);
		int line=applet.lineno;
		Thread.sleep(500);
		assertEquals(line,applet.lineno);
		assertNotEquals(0,line);
	}

	@Test public void resetClearsFlowAndGoesToLineZero() throws Exception
	{
		start(null);
		click(30);
		assertEquals(1,flow());
		press(applet.resetnow);
		assertEquals(0,applet.lineno);
		assertEquals(0,flow());
	}

	@Test public void chosenDelayIsWaitedBetweenLines() throws Exception
	{
		start(null);
		applet.codespeed.select(2);
		long t=System.currentTimeMillis();
		click(3);
		assertTrue(System.currentTimeMillis()-t>=1000);
	}

	@Test public void guideOfCurrentLine() throws Exception
	{
		start(null);
		press(applet.singlestep);
		assertTrue(guide().startsWith("Comment for line 1: Each round"));
		click(3);
		assertTrue(guide().startsWith("Comment for lines 2 to 5: Every wire"));
		click(18);
		assertTrue(guide().startsWith("Comment for lines 18, 24: The path"));
		// A repaint at the same width keeps the wrapped text, and so the selection in it.
		Graphics g=new BufferedImage(1,1,BufferedImage.TYPE_INT_RGB).getGraphics();
		applet.guidearea.paint(g);
		applet.guidearea.select(4,7);
		applet.guidearea.paint(g);
		assertEquals(4,applet.guidearea.getSelectionStart());
		// The second start() replaces applet, and @After stops only the latest one's thread.
		applet.thread.stop();
		start(variant("-\n0\n","-\n32\n"));
		assertEquals("Sorry, no guide defined for line 0.",guide());
	}

	@Test public void badDataFileIsReportedAndBuildsNoNetwork() throws Exception
	{
		// Each pair turns a valid section into a bad one: a two-number line given a third number,
		// and a number replaced by a word.
		String cases[][]={{"-\n0 5\n-","-\n0 5 1\n-"},{"\n1 4\n-","\n1 four\n-"}};
		for (int i=0;i<cases.length;i++)
		{
			init(folder.getRoot().toURI().toURL(),variant(cases[i][0],cases[i][1]));
			assertTrue(status,status.startsWith("Applet init error: "));
			assertNull(applet.net);
		}
		init(folder.getRoot().toURI().toURL(),"missing.dat");
		assertTrue(status,status.startsWith("Applet init error: "));
		assertNull(applet.net);
	}

	static FordFulkDataStream stream(String text)
	{
		return new FordFulkDataStream(new ByteArrayInputStream(text.getBytes()));
	}

	@Test public void dataStreamSections() throws IOException
	{
		// The spaced " - " still ends a section, and after lineLimit(1) a second line reads as
		// null.
		FordFulkDataStream s=stream("a\n - \nb\nc\n-\n");
		assertEquals("a",s.getLine());
		assertNull(s.getLine());
		s.nextSection();
		s.lineLimit(1);
		assertEquals("b",s.getLine());
		assertNull(s.getLine());
		s.nextSection();
		assertEquals("c",s.getLine());
		try
		{
			s.nextSection();
			fail("a half-read section was left");
		}
		catch (IOException e) { }
	}

	@Test public void numberChunkNeedsWholeGroups() throws IOException
	{
		// Six numbers form two whole triples, and the minus sign is parsed; four numbers are not a
		// multiple of 3 and must throw.
		Vector v=FordFulk.readNumberChunk(stream("1 2 3\n4 -5 6\n-\n"),3);
		assertEquals(6,v.size());
		assertEquals(-5,((Integer) v.elementAt(4)).intValue());
		try
		{
			FordFulk.readNumberChunk(stream("1 2 3 4\n-\n"),3);
			fail("4 numbers taken as triples");
		}
		catch (IOException e) { }
	}
}
