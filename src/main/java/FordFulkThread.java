/**
 * Runs the stepping loop. The test instance polls until the main thread is suspended, then clears
 * suspendbug and resumes it. The main instance first suspends itself once for that test, then
 * calls main.cycle over and over, pausing for the chosen speed while stopat is nonzero. When
 * stopat is zero it waits, by suspend or, while suspendbug is still set, by sleeping and polling.
 */
class FordFulkThread extends Thread {
  FordFulk main;
  /**
   * Pause in milliseconds for each codespeed choice index.
   */
  static int cs_v[]= { 0, 100, 500, 2000 };
  boolean justfortest;

  public FordFulkThread(FordFulk main, boolean justfortest) {
    this.main= main;
    this.justfortest= justfortest;
    // A daemon thread never keeps the JVM running.
    if (justfortest) { setDaemon(true); }
  }
  
  public void run() {
    if (justfortest) {
      // countStackFrames throws until main.thread is suspended; once it succeeds, resume is known
      // to work. Where it can never tell (JDK 14 and later), resume anyway and keep suspendbug.
      while (main.suspendtest) {
        try {
          main.thread.countStackFrames();
          main.suspendbug= false;
          main.thread.resume();
          
          if (!main.suspendtest) { break; }
        } catch (IllegalThreadStateException itse) {
        } catch (UnsupportedOperationException uoe) { main.thread.resume(); }
        try { Thread.sleep(main.BUGGYSLEEP); } catch (InterruptedException ie) { }
      }
      stop(); return;
    }

    // Waits until the test thread resumes it; if it returns without that, suspendbug stays set and
    // the loop below polls.
    suspend();
    
    main.suspendtest= false;

    if (main.suspendbug) {
      System.out.println("Netscape Communicator suspend() bug, workarounding it...");
    }
      
    for (;;) {
      main.cycle();

      if (main.stopat != 0) {
        main.statustext.setText(FordFulk.stext[1]);
        if (main.guidearea.once) {
          main.guidearea.once= false;
          System.out.println("M$ Internet Explorer TextArea paint() override bug, "+
                             "workarounding it...");
        }
        try {
          Thread.sleep(cs_v[main.codespeed.getSelectedIndex()]);
        } catch (InterruptedException ie) { }
        continue;
      }
      
      main.statustext.setText(FordFulk.stext[2]);
      // Leaves only after other code sets stopat nonzero and, without suspendbug, resumes this
      // thread.
      while (main.stopat == 0) {
        if (! main.suspendbug) {
          suspend();
          continue;
        }
        try { Thread.sleep(main.BUGGYSLEEP); } catch (InterruptedException ie) { }
      }
    }
  }
  
}
