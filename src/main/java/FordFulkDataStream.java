/*
 * Reads text lines in sections ended by a line trimming to "-" or by end of input; nextSection
 * must follow each section's end.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

class FordFulkDataStream extends DataInputStream
{
	private String TERM="-";
	/**
	 * -1 means no line limit.
	 */
	private int togo=-1;

	public FordFulkDataStream(InputStream in)
	{
		super(in);
	}

	public void lineLimit(int n)
	{
	 	togo=n;
	}

	public String getLine() throws IOException
	{
		String r;
		if (togo==0) return null;
		if ((r=readLine())==null)
		{
			togo=0;
			return null;
		}
		if (r.trim().compareTo(TERM)==0)
		{
			togo=0;
			return null;
		}
		togo-=1;
		return r;
	}

	public void nextSection() throws IOException
	{
		if (togo!=0) throw new IOException("nextSection() but togo=="+togo+"!");
		togo=-1;
	}
}
