/*
 * Reads a data file holding a pseudocode listing, per-line guide texts and network numbers. It
 * lays out a control panel, the listing and a network view, then animates a max-flow search one
 * listing line at a time. javaCode performs the step for the current lineno and returns the next
 * line, with 0 meaning the following one. cycle calls it and decides from stopat and stopplus
 * whether to halt. Buttons and list clicks only change stopat, through newStopAt, which also wakes
 * the stepping thread.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringBufferInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class FordFulk extends Applet
{
	int		WIRESHIFT=8,WIREARROW=16;
	double		NODEGAPSCALE=.5,
			WIREFONTSCALE=1.0,NODEFONTSCALE=1.5;
	double		WIRECAPBALANCE=.6,WIREFLGBALANCE=.8;
	int		WIREFLGRADIUS=8;
	FordFulkNet	net;
	Color		wirecolor=Color.blue,
			wiretextfgcolor=Color.yellow,
			wiretextbgcolor=Color.black,
			wireflgyescolor=Color.green,
			wireflgnocolor=Color.red,
			wirebackcolor=Color.green,
			nodeactivecolor=Color.magenta,
			nodepassedcolor=Color.blue,
			tgttextfgcolor=Color.white,
			tgttextbgcolor=Color.black,
			tgtarrowcolor=Color.cyan;
	String		DATAFN;
	List		codelist;
	TextField	linenotext,
			stopattext,
			statustext;
	Button		singlestep,
			nextlinestep,
			advancestep,
			continuerun,
			stopnow,
			resetnow;
	Choice		codespeed;
	FordFulkTextArea guidearea;
	/**
	 * lineno is the listing line shown, with 0 meaning before the start; stopat is the stop
	 * target, using the codes setNumText prints; linestot counts listing lines.
	 */
	int lineno,
		stopat,
		linestot;
	boolean stopplus=false;
	static String cs_s[]={"fastest","100ms","1/2s","2s"};
	static String stext[]={"Working...","Delaying...","Ready."};
	Hashtable guides=new Hashtable();
	FordFulkThread thread;

	/**
	 * Joins the lines of the current section with sep until its terminator or end of input, then
	 * re-arms the stream for the next section; an empty section yields "".
	 */
	static String sectionToString(FordFulkDataStream s,String sep)
	throws IOException
	{
		boolean first=true;
		String r="",x;
		while ((x=s.getLine())!=null)
		{
			if (first) first=false;
			else r+=sep;
			r+=x;
		}
		s.nextSection();
		return r;
	}

	static StreamTokenizer sectionStreamTokenizer(FordFulkDataStream s)
	throws IOException
	{
		return new StreamTokenizer(new StringBufferInputStream(sectionToString(s,"\n")));
	}

	/**
	 * Parses one section as numbers only, so a word throws; StreamTokenizer reads "-5" as a
	 * number, which the guide ranges rely on. The count must be a multiple of div, so 7 values
	 * with div 3 fail.
	 */
	static Vector readNumberChunk(FordFulkDataStream s,int div) throws IOException
	{
		StreamTokenizer t=sectionStreamTokenizer(s);
		Vector r=new Vector();
		do switch (t.nextToken())
		{
			case StreamTokenizer.TT_EOF:
				break;
			case StreamTokenizer.TT_NUMBER:
				r.addElement(new Integer((int) t.nval));
				break;
			default:
				throw new IOException("Unexpected data type "+t.ttype+",nval="+t.nval+",sval="+t.sval);
		} while (t.ttype!=StreamTokenizer.TT_EOF);
		if (r.size()%div!=0)
			throw new IOException("Trailing specification of number data (div="+div+")");
		return r;
	}
	
	public void initError(String what,Exception e)
	{
		String s=
			"Applet init error: "+
			what+" of \""+DATAFN+"\": "+
			e.toString();
		showStatus(s);
		System.out.println(s);
	}

	/**
	 * Adds a read-only, optionally labeled text field in its own sub-panel of p; the initial text
	 * sets the column count, so "-   " gives four columns.
	 */
	public TextField labeledText(Panel p,String lbl,String txt)
	{
		Panel cp=new Panel();
		cp.setLayout(new GridBagLayout());
		if (lbl!=null)
			cp.add(new Label(lbl));
		TextField r=new TextField(txt,txt.length());
		r.setEditable(false);
		cp.add(r);
		p.add(cp);
		return r;
	}

	/**
	 * The data file's sections are read strictly in order: listing, guides, the pair chunk, the
	 * triple chunk and the two-value chunk. Any read error returns before net is created, leaving
	 * start() nothing to run.
	 */
	public void init()
	{
		DATAFN=getParameter("DataFile");
		setLayout(new GridLayout(1,0));
		Panel np=new Panel();
		GridBagLayout nl=new GridBagLayout();
		np.setLayout(nl);
		GridBagConstraints nc=new GridBagConstraints();
		nc.fill=GridBagConstraints.BOTH;
		nc.gridwidth=GridBagConstraints.REMAINDER;
		nc.weightx=1.0;
		np.setBackground(Color.lightGray);
		Vector nn,na,ninouts;
		FordFulkDataStream ds=null;
		try
		{
			Panel cp=new Panel();
			cp.setLayout(new FlowLayout());
			linenotext=labeledText(cp,"Line","-   ");
			stopattext=labeledText(cp,"Stop","-   ");
			Panel sp=new Panel();
			sp.setLayout(new GridBagLayout());
			sp.add(new Label("Delay"));
			sp.add(codespeed=new Choice());
			for (int i=0;i<cs_s.length;i++)
				codespeed.addItem(cs_s[i]);
			codespeed.select(1);
			cp.add(sp);
			statustext=labeledText(cp,null,stext[0]);
			nc.weighty=0;
			nl.setConstraints(cp,nc);
			np.add(cp);
			Panel bp=new Panel();
			bp.setLayout(new GridLayout(2,3));
			bp.add(singlestep=new Button("Single step"));
			bp.add(nextlinestep=new Button("Stop @ next"));
			bp.add(advancestep=new Button("Any further"));
			bp.add(continuerun=new Button("Continue/Run"));
			bp.add(stopnow=new Button("Stop now"));
			bp.add(resetnow=new Button("Reset & stop"));
			nc.weighty=1;
			nl.setConstraints(bp,nc);
			np.add(bp);
			codelist=new List(20,false);
			ds=new FordFulkDataStream((new URL(getDocumentBase(),DATAFN)).openStream());
			int i;
			String s;
			while ((s=ds.getLine())!=null)
			{
				codelist.addItem(": "+s);
				linestot++;
			}
			i=((new Integer(linestot)).toString()).length();
			for (int l=1;l<=linestot;l++)
			{
				s="0000"+(new Integer(l)).toString();
				codelist.replaceItem
				(	(s.substring(s.length()-i))+
					codelist.getItem(l-1),
					l-1
				);
			}
			ds.nextSection();
			Vector g;
			// Each guide is a one-line list of line numbers followed by a text section; a number
			// line with no values ends the guides.
			while (true)
			{
				ds.lineLimit(1);
				g=readNumberChunk(ds,1);
				if (g.size()==0) break;
				int str=0;
				String strs="";
				boolean plural=false;
				for (int n=0;n<g.size();n++)
				{
					int num=((Integer) g.elementAt(n)).intValue();
					// A negative number closes a range started by the previous value, so "3 -5 7"
					// is shown as "3 to 5, 7".
					if (num<0)
					{
						plural=true;
						str=-num;
						strs+=" to "+str;
						continue;
					}
					if (strs.length()!=0)
					{
						plural=true;
						strs+=", ";
					}
					str=num;
					strs+=num;
				}
				if (plural || str!=0)
					strs="Comment for line"+(plural?"s ":" ")+strs+":\n";
				else
					strs="";
				// '|' in the guide text marks a line break.
				strs+=sectionToString(ds," ").replace('|','\n');
				int prevstr=0;
				// Tracing "3 -5 7": 3 is stored, then the range stores 3, 4 and 5 because prevstr
				// holds the previous value, then 7 is stored. A later guide for the same line
				// replaces the earlier one.
				for (int n=0;n<g.size();n++)
				{
					int num=((Integer) g.elementAt(n)).intValue();
					if (num<0)
						while (prevstr<=-num)
							guides.put(new Integer(prevstr++),strs);
					else
						guides.put(new Integer(num),strs);
					prevstr=Math.abs(num);
				}
			}
			// These three chunks go unchanged to FordFulkNet.setup; the last must hold exactly two
			// values.
			ninouts=readNumberChunk(ds,2);
			na=readNumberChunk(ds,3);
			nn=readNumberChunk(ds,2);
			if (nn.size()!=2)
				throw new IOException("Source/dest chunk must have 2 values, not "+nn.size()+"!");
		}
		catch (MalformedURLException e)
		{
			initError("Malformed URL",e);
			return;
		}
		catch (IOException e)
		{
			initError("Read",e);
			return;
		}
		finally
		{
			// Close failures are ignored so they cannot replace the result of the read.
			try { if (ds!=null) ds.close(); } catch (IOException e) { }
		}
		net=new FordFulkNet(this);
		net.setup(ninouts,na,nn);
		// The network view takes most of the left column's height; the right column splits listing
		// and guide text 3 to 1.
		nc.weighty=32;
		nc.gridheight=GridBagConstraints.REMAINDER;
		nl.setConstraints(net,nc);
		np.add(net);
		add(np);
		Panel cp=new Panel();
		GridBagLayout cl=new GridBagLayout();
		cp.setLayout(cl);
		GridBagConstraints cc=new GridBagConstraints();
		cc.fill=GridBagConstraints.BOTH;
		cc.gridwidth=GridBagConstraints.REMAINDER;
		cc.weightx=1.0;
		cc.weighty=3;
		cl.setConstraints(codelist,cc);
		cp.add(codelist);
		guidearea=new FordFulkTextArea();
		guidearea.setEditable(false);
		cc.weighty=1;
		cl.setConstraints(guidearea,cc);
		cp.add(guidearea);
		add(cp);
	}

	public void start()
	{
		// init left no network after a data file error: there is nothing to start.
		if (net==null) return;
		lineno=0;
		codeListSelect();
		newStopAt(0);
		javaCleanCode(true);
		thread=new FordFulkThread(this,false);
		thread.start();
		(new FordFulkThread(this,true)).start();
	}
	
	/**
	 * Special values: -1 is single step, 0 is stopped and Integer.MAX_VALUE is running with no
	 * target. Any other number is shown as is, with "+" when lines past it also stop.
	 */
	public synchronized void setNumText(TextField t,int num,boolean plus)
	{
		String s=null;
		switch (num)
		{
			case -1: s="single"; break;
			case 0: s="stop"; break;
			case Integer.MAX_VALUE: s="never"; break;
			default: s=(new Integer(num).toString())+(plus?"+":"");
		}
		t.setText(s);
	}

	public synchronized void codeListSelect()
	{
		setNumText(linenotext,lineno,false);
		if (lineno!=0)
		{
			codelist.select(lineno-1);
			codelist.makeVisible(lineno-1);
		}
		else codelist.deselect(codelist.getSelectedIndex());
		String s=(String) guides.get(new Integer(lineno));
		if (s==null)
			s="Sorry, no guide defined for line "+lineno+".";
		guidearea.setRawText(s);
	}
	
	/**
	 * Before start() assigns thread, only the text changes; afterwards the thread is resumed and
	 * interrupted so it sees the new target.
	 */
	public synchronized void newStopAt(int newstopat)
	{
		setNumText(stopattext,stopat=newstopat,stopplus);
		if (thread==null) return;
		thread.resume();
		thread.interrupt();
	}

	public synchronized boolean handleEvent(Event e)
	{
		// Picking a row makes that line the target; a deselect gives index -1 and so target 0,
		// which stops.
		if (e.target==codelist && (e.id==Event.LIST_SELECT || e.id==Event.LIST_DESELECT || e.id==Event.ACTION_EVENT))
		{
			newStopAt(codelist.getSelectedIndex()+1);
			return true;
		}
		switch (e.id)
		{
			case Event.ACTION_EVENT:
				if (e.target==nextlinestep)
				{
					stopplus=false;
					newStopAt(lineno+1);
					return true;
				}
				if (e.target==singlestep)
				{
					newStopAt(-1);
					return true;
				}
				if (e.target==continuerun)
				{
					newStopAt(Integer.MAX_VALUE);
					return true;
				}
				// "Stop @ next" halts only on reaching exactly lineno+1, while "Any further" also
				// halts once a jump lands beyond it.
				if (e.target==advancestep)
				{
					stopplus=true;
					newStopAt(lineno+1);
					return true;
				}
				if (e.target==stopnow)
				{
					newStopAt(0);
					return true;
				}
				if (e.target==resetnow)
				{
					lineno=0;
					codeListSelect();
					newStopAt(0);
					javaCleanCode(true);
					return true;
				}
		}
		return false;
	}

	public String getAppletInfo()
	{
		return "FordFulk by Alex Sample <author@mail.example> in 1998.\nRedistribution permitted under GNU General Public License (AKA GPL) version 2 (exactly) found on ftp://prep.ai.mit.edu/pub/gnu/GPL.";
	}

	public static void drawLine(Graphics g,Point a,Point b)
	{
		g.drawLine(a.x,a.y,b.x,b.y);
	}

	/**
	 * Draws s in the current font scaled by size, then restores the font. With center set, p is
	 * shifted left by half the width and down by half the ascent. The bg box runs from ascent
	 * above the baseline to descent below it.
	 */
	public static void drawString(Graphics g,String s,FordFulkPoint p,Color bg,boolean center,double size)
	{
		Font f=g.getFont();
		g.setFont(new Font(f.getName(),f.getStyle(),(int) (f.getSize()*size)));
		FontMetrics m=g.getFontMetrics();
		int width=m.stringWidth(s);
		if (center) p.translate(-width/2.0,m.getAscent()/2.0);
		Point a=p.point();
		if (bg!=null)
		{
			int height=m.getAscent()+m.getDescent();
			Color c=g.getColor();
			g.setColor(bg);
			g.fillRect(a.x,a.y-m.getAscent(),width,height);
			g.setColor(c);
		}
		g.drawString(s,a.x,a.y);
		g.setFont(f);
	}

	/**
	 * p is the top-left corner of the d by d box; a null color keeps the current one.
	 */
	public static void fillCircleColor(Graphics g,Point p,int d,Color color)
	{
		if (color!=null) g.setColor(color);
		g.fillOval(p.x,p.y,d,d);
	}

	/**
	 * Clears wire flags, node marks, back links, targets 0 to 6 and the D label. Flows T are
	 * zeroed only when T_reset is true, so a new round after an augmentation keeps the flow found
	 * so far.
	 */
	public synchronized void javaCleanCode(boolean T_reset)
	{
		FordFulkWire w;
		for (Enumeration e=net.W.elements();e.hasMoreElements();)
		{
			w=(FordFulkWire) e.nextElement();
			w.flgback=w.flgforw=null;
			if (T_reset) w.T=0;
		}
		for (int i=0;i<net.nodes;i++)
		{
			net.A[i].state=null;
			net.A[i].back=-1;
		}
		for (int i=0;i<7;i++)
			net.tgtseta(i,null);
		net.tgtsetD(null);
		net.repaint();
	}
	
	boolean suspendtest=true,suspendbug=true;
	long BUGGYSLEEP=100;

	Enumeration wireEnum;
	FordFulkWire curWire,reverseWire,pathWire;
	Vector nodeQueue;
	int curNode,scanNode,
		bottleneck,
		pathHead,pathPrev;

	public int javaCode()
	{
		switch (lineno)
		{
			case 0:
				javaCleanCode(true);

				break;
			case 2:

				/*		for w in net.wires
				*/
				wireEnum=net.W.elements();
			
				break;
			case 3:

				/*			if no next w then repaint(); leave
				*/
				if (!wireEnum.hasMoreElements())
				{
					// All wires are flagged, so the search starts at step 6.
					net.repaint();
					return 6;
				}
				curWire=(FordFulkWire) wireEnum.nextElement();
				net.tgtseta(0,net.A[curWire.i]);
				net.tgtseta(1,curWire);
				net.tgtseta(2,null);
				net.tgtseta(3,net.A[curWire.j]);
				net.repaint();
			
				break;
			case 4:

				/*			set w.flgforw to w.T<w.C; repaint() -- show direct tgts/flgs
				*/
				curWire.flgforw=(curWire.T<curWire.C)?wireflgyescolor:wireflgnocolor;
				reverseWire=(FordFulkWire) net.W.get(new Point(curWire.j,curWire.i));
				net.tgtseta(2,reverseWire);
				net.repaint();
			
				break;
			case 5:

				/*			set w.flgback to #{the back wire exists and gets flow} yes #else no
				*/
				curWire.flgback=((reverseWire!=null) && (reverseWire.T>0))?wireflgyescolor:wireflgnocolor;
				for (int i=0;i<=3;i++)
					net.tgtseta(i,null);
				net.repaint();
				return 3;
			case 6:

			/*	activate net.S; q=empty_fifo; q.insert(net.S)
			*/
				net.A[net.iniS].state=nodeactivecolor;
				// nodeQueue is a FIFO of node indexes; its head stays at index 0 until step 13
				// removes it.
				nodeQueue=new Vector();
				nodeQueue.addElement(new Integer(net.iniS));
				net.repaint();

				break;
			// An empty queue and reaching the sink at step 8 both go to step 14, which tells them
			// apart: the sink is still queued.
			case 7:

			/*	if empty q then leave
			*/
				if (nodeQueue.size()==0)
					return 14;

				curNode=((Integer) nodeQueue.elementAt(0)).intValue();
				net.tgtseta(4,net.A[curNode]);
				net.repaint();
				
				break;
			case 8:

			/*	if curnode=net.D then leave
			*/
				if (curNode==net.iniD)
					return 14;

				// Starting at -1 lets the pre-increment in step 9 begin at node 0.
				scanNode=-1;

				break;
			case 9:

			/*	n=next
			*/
				do
				{
					// Only unvisited nodes, with state null, are candidates; past the last node,
					// curNode is finished.
					if (++scanNode>=net.nodes)
					{
						net.tgtseta(5,null);
						net.tgtseta(6,null);
						net.repaint();
						return 13;
					}
				}	while (net.A[scanNode].state!=null);
				net.tgtseta(6,net.A[scanNode]);
				net.repaint();

				break;
			case 10:

			/*	if no wire(.i=curnode#.j=n).flgforw=yes and no wire(.i=curnode#.j=n).flgback=yes then goto 9
			*/

				FordFulkWire wff=(FordFulkWire) net.W.get(new Point(curNode,scanNode));
				// flgback yes on wire curNode to scanNode means the opposite wire has flow to
				// cancel, so either flag makes the step usable.
				if	(!(	(wff!=null) && (
						(wff.flgforw==wireflgyescolor) ||
						(wff.flgback==wireflgyescolor)
				)))	return 9;
				net.tgtseta(5,wff);
				net.repaint();
						
				break;
			case 11:

			/*	activate n; q.insert(n); repaint() -- mark in/actout
			*/
				net.A[scanNode].state=nodeactivecolor;
				nodeQueue.addElement(new Integer(scanNode));
				net.repaint();
				
				break;
			case 12:

			/*	n.back=curnode; goto 9
			*/
				net.A[scanNode].back=curNode;
				net.repaint();
				return 9;
			case 13:

			/*	deactivate curnode; repaint(); goto 7
			*/
				nodeQueue.removeElementAt(0);
				net.A[curNode].state=nodepassedcolor;
				net.repaint();
				return 7;
			case 14:

			/*	if q not empty then goto 16
			*/
				if (nodeQueue.size()!=0)
					return 16;

				break;
			case 15:

			/*	no path left: jump past the end
			*/
				return 99;
			case 16:

			/*	{ recolor the nodes according to/wrt back }
			*/
				for (int i=0;i<net.nodes;i++)
					net.A[i].backused=false;

				// The back chain from the sink ends at the source, whose back stays -1; links off
				// that chain are cleared so only the found path remains.
				for (int i=net.iniD;i>=0;i=net.A[i].back)
					net.A[i].backused=true;

				for (int i=0;i<net.nodes;i++)
					if (!net.A[i].backused)
						net.A[i].back=-1;

				net.repaint();
			
				break;
			case 17:

			/*	bottleneck=infinity; repaint() -- show bottleneck in control panel, tgt net.D
			*/
				bottleneck=Integer.MAX_VALUE;
				net.tgtsetD("inf");
				net.repaint();
				
				break;
			// The path is walked twice from the sink: steps 18 to 23 compute the bottleneck and
			// steps 24 to 29 apply it.
			case 18: case 24:

			/*	prev=net.D; repaint() -- show prev_in_path_node, tgtarrow to it from net.D
			*/
				net.tgtseta(0,net.A[pathPrev=net.iniD]);
				net.repaint();

				break;
			case 19: case 25:

			/*	while net.S<>node#.back=prev then cur=prev#prev=node#.back#repaint() -- visualize, mark highlighted the wire of path tgtarrow from node to prev
			*/
				net.tgtseta(1,null);
				net.tgtseta(3,net.A[pathHead=pathPrev]);
				// pathWire runs from pathPrev to pathHead and may be absent. When pathHead has no
				// back link the source is reached: step 19 jumps to 24 and step 25 to 30.
				if ((pathPrev=net.A[pathHead].back)==-1)
				{
					net.tgtseta(0,null);
					net.tgtseta(1,null);
					net.repaint();
					return lineno+5;
				}
				net.tgtseta(0,net.A[pathPrev]);
				pathWire=(FordFulkWire) net.W.get(new Point(pathPrev,pathHead));
				net.tgtseta(1,pathWire);
				net.repaint();
						
				break;
			case 20: case 26:

			/*	if w.flgforw<>yes then goto the backward check
			*/
				if (!((pathWire!=null) && (pathWire.flgforw==wireflgyescolor)))
				{
					// Without forward capacity the reverse wire is used: 20 jumps to 22 and 26 to
					// 28. Forward wins when both flags are yes.
					return lineno+2;
				}
				net.tgtseta(1,pathWire);
				net.repaint();

				break;
			case 21:

			/*	bottleneck=min(bottleneck,w.C-w.T); repaint() -- show bottleneck again
			*/
				bottleneck=Math.min(bottleneck,pathWire.C-pathWire.T);
				net.tgtsetD((new Integer(bottleneck)).toString());
				net.repaint();

				return 19;
			case 22: case 28:

			/*	if w.flgback<>yes then go on with the next path step
			*/
				if (!((pathWire!=null) && (pathWire.flgback==wireflgyescolor)))
				{
					// With neither flag set, 22 returns to 19 and 28 to 25.
					return lineno-3;
				}

				break;
			case 23:

			/*	if bottleneck>wire(pathHead#pathPrev).T then bottleneck=wire(pathHead#pathPrev).T
				             then repaint() -- display it
			*/
				bottleneck=Math.min(bottleneck,
					((FordFulkWire) net.W.get(new Point(pathHead,pathPrev))).T
				);
				net.tgtsetD((new Integer(bottleneck)).toString());
				net.repaint();
				return 19;

			case 27:

			/*	T_wire_in_path(to_net.S)+=bottleneck end each repaint
			*/
				pathWire.T+=bottleneck;
				net.repaint();

				return 25;
			case 29:

			/*	T_wire_in_path(to_net.S)-=bottleneck end each repaint
			*/
				((FordFulkWire) net.W.get(new Point(pathHead,pathPrev))).T-=bottleneck;
				net.repaint();

				return 25;
			case 30:

			/*	while true
				           do javaCleanCode();
			*/
				javaCleanCode(false);

				break;
			case 31:

			/*	goto 1
			*/
				return 1;
			default:
		}
		return 0;
	}

	public synchronized void cycle()
	{
		statustext.setText(stext[0]);
		codeListSelect();
		// With stopat 0 the line is only shown, not run.
		if (stopat==0) return;
		int newlineno=javaCode();
		if (newlineno==0) newlineno=lineno+1;
		// Step 15 returns 99; when the listing is shorter, the run wraps to 0 and stops.
		if (newlineno>linestot)
		{
			newlineno=0;
			setNumText(stopattext,stopat=0,stopplus=false);
		}
		// Single step halts after one line. Otherwise it halts on hitting the target, or, with
		// stopplus, on any line past it, such as a jump from 5 to 9 with target 6.
		if	(stopat==-1 ||
			stopat==newlineno ||
			(stopat<newlineno && stopplus))
				setNumText(stopattext,stopat=0,stopplus=false);
		lineno=newlineno;
		codeListSelect();
	}
}
