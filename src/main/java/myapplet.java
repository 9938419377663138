/*
 * Draws an interactive timing diagram of how long a web page and its objects take to load under
 * four HTTP connection schemes, and shows the total in round-trip times (RTTs). The init method
 * builds four combo boxes: connection type, parallel connections, object count and per-object
 * transmission delay. It registers the applet as their item listener, so any selection change
 * calls repaint. Each paint then reads the four selections, redraws the client/server timeline
 * from fixed start coordinates and adds up Total_Delay. On the timeline every 40 pixels of height
 * stand for one RTT.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Acts as its own ItemListener, so one instance holds both the widgets and the drawing state that
 * paint rebuilds on each call.
 */
public class myapplet extends JApplet implements ItemListener {

	/**
	 * Each entry's index, not its text, drives the logic: paint switches on the selected index 0
	 * to 3 in this order.
	 */
	public String[] ConnectionTypeListData = { "                 Non-Persistent Connections           ",
			"      Non-Persistent Conn w Parallel Conn    ", "          Persistent Connections w/o Pipelining     ",
			"            Persistent Connections w Pipelining        " };
	
	/**
	 * Index i stands for i+1 parallel connections; paint adds one to the index before using it.
	 */
	public String[] ParallelConnListData = {"                                      1" , "                                      2",
			"                                      3" ,"                                      4"};
	
	/**
	 * Index i stands for i+1 embedded objects; only the non-persistent and the non-pipelined
	 * persistent schemes loop over this count.
	 */
	public String[] HTMLObjectsData= {"                                      1" , "                                      2",
			"                                      3" ,"                                      4"};
	
	/**
	 * Indexes 0 to 4 map in paint to 0, 10, 20, 40 and 80 pixels of transmission bar, i.e. 0,
	 * 0.25, 0.5, 1 and 2 RTT at 40 pixels per RTT.
	 */
	public String[] DelayListData = {"                                      0" , "                               0.25 RTT",
			"                               0.50 RTT   " ,"                               1.00 RTT" ,
			"                               2.00 RTT"};
	
	/**
	 * Selected indexes of the connection-type, parallel-connection, object and delay boxes,
	 * refreshed at the start of every paint.
	 */
	public int index1;
	public int index2;
	public int index3;
	public int index4;
	
	/**
	 * Running sum in RTTs, reset to zero at the top of paint before anything is drawn.
	 */
	public double Total_Delay;
		
	public JLabel ConnectionTypeLabel;
	public JLabel ParallelConnLabel;
	public JLabel HTMLObjectsLabel;
	public JLabel DelayLabel;
	public JLabel HTMLPageLabel;
	public JLabel HTMLPageFieldLabel;
	public JLabel DummyLabel;
	
	public JComboBox ConnectionTypeList;
	public JComboBox ParallelConnList;
	public JComboBox HTMLObjectsList;
	public JComboBox DelayList;
    
    /**
     * Client and server x positions, 150 pixels apart; arrows run between them.
     */
    public int startLineX;
    /**
     * y of the next arrow's client end and server end; the server end starts 20 pixels lower so
     * each arrow slopes down, and both advance as requests are drawn.
     */
    public int startLineY;
    public int endLineX;
    public int endLineY;
    
    /**
     * Transmission delay in pixels for the current selection; multiplying by 0.025 converts it to
     * RTTs.
     */
    public int serverDelay=0;
    /**
     * Top of the next coloured bar on the client column, advanced by each bar's height so bars
     * stack without overlap.
     */
    public int rectY;
    public double startLineX1;
    public double endLineX1;
    public String doubleString;
    
    public Dimension size;
    
    public JPanel topLeftPanel;
    public JPanel bottomLeftPanel;
    public JPanel leftPanel;
    public JPanel basePanel;
    public JPanel rightPanel;
    
    public Container contentPane;
    Border raisedbevel;
    
    /**
     * Any selection change on any registered box redraws the whole diagram, which recomputes every
     * value from the boxes.
     */
    public void itemStateChanged(ItemEvent e) {
        repaint();
    }
	
	public void init() {
		
		// Initial values only; paint resets these same coordinates itself before drawing.
		startLineX=632;
	    endLineX=782;
	    
	    startLineY=50;
	    endLineY=70;

		ConnectionTypeLabel = new JLabel("Choose connection type");
		ConnectionTypeLabel.setForeground(Color.black);
		
		ParallelConnLabel = new JLabel("Choose number of parallel connections");
		ParallelConnLabel.setForeground(Color.black);
		
		HTMLPageLabel = new JLabel("Basic HTML file");
		HTMLPageLabel.setForeground(Color.black);
		
		HTMLObjectsLabel = new JLabel("Choose number of objects");
		HTMLObjectsLabel.setForeground(Color.black);
		
		DelayLabel = new JLabel("Choose per-object transmission delay (in RTTs)");
		DelayLabel.setForeground(Color.black);
		
		DummyLabel = new JLabel (".", SwingConstants.LEFT);
		
		ConnectionTypeList = new JComboBox ();
		ConnectionTypeList.addItem(ConnectionTypeListData[0]);
		ConnectionTypeList.addItem(ConnectionTypeListData[1]);
		ConnectionTypeList.addItem(ConnectionTypeListData[2]);
		ConnectionTypeList.addItem(ConnectionTypeListData[3]);
		ConnectionTypeList.setEditable(false);
		ConnectionTypeList.setBackground(Color.lightGray);
		
		ParallelConnList = new JComboBox ();
        for(int i=0; i<ParallelConnListData.length; i++){
        	ParallelConnList.addItem(ParallelConnListData[i]);
        }
        ParallelConnList.setEditable(false);
        ParallelConnList.setBackground(Color.lightGray);
        
        HTMLObjectsList = new JComboBox ();
        for(int i=0; i<HTMLObjectsData.length; i++){
        	HTMLObjectsList.addItem(HTMLObjectsData[i]);
        }
        HTMLObjectsList.setBackground(Color.lightGray);
        HTMLObjectsList.setEditable(false);
        
        DelayList = new JComboBox ();
        for(int i=0; i<DelayListData.length; i++){
        	DelayList.addItem(DelayListData[i]);
        }
        HTMLObjectsList.setEditable(false);
        DelayList.setBackground(Color.lightGray);
        
        topLeftPanel = new JPanel ();
        topLeftPanel.setLayout(new GridLayout(4,2));
        topLeftPanel.add(ConnectionTypeLabel);
        topLeftPanel.add(ConnectionTypeList);
        topLeftPanel.add(ParallelConnLabel);
        topLeftPanel.add(ParallelConnList);
        topLeftPanel.add(HTMLObjectsLabel);
        topLeftPanel.add(HTMLObjectsList);
        topLeftPanel.add(DelayLabel);
        topLeftPanel.add(DelayList);
        
        // Listeners are attached after all items are added, so filling the boxes does not trigger
        // repaints.
        ConnectionTypeList.addItemListener(this);
        ParallelConnList.addItemListener(this);
        // Starts disabled because the default connection type does not use parallel connections;
        // paint enables it only for the parallel scheme.
        ParallelConnList.setEnabled(false);
        HTMLObjectsList.addItemListener(this);
        DelayList.addItemListener(this);
        
        bottomLeftPanel = new JPanel ();
        bottomLeftPanel.setLayout(new GridLayout(30, 2));
        
        for (int i=0; i<61; i++){
        	
        	bottomLeftPanel.add(DummyLabel);
        }
        
        topLeftPanel.setBackground(Colors.mgray);
        bottomLeftPanel.setBackground(Colors.mgray);
        
        // Stacks the selector grid above a filler panel on the west side, leaving the centre panel
        // as the area paint draws over.
        leftPanel = new JPanel ();
        leftPanel.setLayout(new BoxLayout (leftPanel, BoxLayout.Y_AXIS));
        leftPanel.add(topLeftPanel);
        leftPanel.add(bottomLeftPanel);
        
        rightPanel = new JPanel ();
        rightPanel.setBackground(Colors.mgray);

        basePanel = new JPanel ();
        basePanel.setLayout(new BorderLayout());
        basePanel.setBorder(BorderFactory.createEtchedBorder());
        basePanel.add(leftPanel, "West");
        basePanel.add(rightPanel, "Center");
        
        contentPane = getContentPane ();
        contentPane.add(basePanel, "Center");
	}
	
	/**
	 * Routes update straight to paint, so a repaint goes through paint, which calls super.paint to
	 * lay down the Swing panels first.
	 */
	public void update (Graphics g) 
	{
		paint(g);
	}
    
    public void paint (Graphics g)
    {
    	Total_Delay=0;
    	index1 = ConnectionTypeList.getSelectedIndex();
    	index2 = ParallelConnList.getSelectedIndex();
    	index3 = HTMLObjectsList.getSelectedIndex();   
    	index4 = DelayList.getSelectedIndex();
    	
    	// Maps the delay selection to a bar height; for example index 2 gives 20 pixels, which
    	// adds 20*0.025 = 0.5 RTT per transmission.
    	switch (index4){   	
	    	default:
		      serverDelay=0;
		      break;
		
	    	case 1:
		      serverDelay=10;
		      break;
		      
	    	case 2:
		      serverDelay=20;
		      break;
		      
	    	case 3:
		      serverDelay=40;
		      break;
		      
	    	case 4:
		      serverDelay=80;
		      break;
			}
    	
    	// Resets all coordinates so each repaint starts the timeline from the top; otherwise the y
    	// values from the previous paint would keep growing.
    	startLineX=632;
    	endLineX=782;
    	startLineY=50;
    	endLineY=70;
    	
    	rectY=startLineY;
    	
    	
    	
      // Paints the child panels first so the timeline lines, legend and diagram drawn next appear
      // on top of them.
      super.paint(g);
      	
  	  g.setColor(Color.black);
  	  
  	  int timeLineYPosVal=250;
      
  	  // Two horizontal rules framing the band where the total-delay text is written below.
  	  g.drawLine(0, timeLineYPosVal, 535, timeLineYPosVal);
  	  g.drawLine(0, timeLineYPosVal+65, 535, timeLineYPosVal+65);
  	  int legendBoxYPos=360;
  	  
  	  // Legend colours match the bars drawn later: black for TCP setup, green for the HTML page
  	  // request, red for object requests, blue for transmission.
  	  g.setColor(Color.black);
      g.fillRect(50,legendBoxYPos,25,25);
  	  g.drawString("Delay due to TCP connection establishment", 95, legendBoxYPos+15);
  	  g.setColor(Colors.AGreen);
  	  g.fillRect(50,legendBoxYPos+35,25,25);
  	  g.setColor(Color.black);
  	  g.drawString("Delay due to HTML page request", 95, legendBoxYPos+50);
  	  g.setColor(Colors.MRed);
  	  g.fillRect(50,legendBoxYPos+70,25,25);
  	  g.setColor(Color.black);
  	  g.drawString("Delay due to object request", 95, legendBoxYPos+85);
  	  g.setColor(Color.blue);
  	  g.fillRect(50,legendBoxYPos+105,25,25);
  	  g.setColor(Color.black);
  	  g.drawString("Transmission Delay", 95, legendBoxYPos+120);
  	  
  	  g.drawString("Client", startLineX-25, startLineY-10);
  	  g.drawString("Server", endLineX-5, startLineY-10);
  	  
  	  //DRAW TWO YELLOW RECTANGLES HERE
  	  g.setColor(Colors.MYellow);
  	  // Yellow columns are the client and server timelines; the arrows run between their inner
  	  // edges.
  	  g.fillRect(startLineX-20, startLineY, 20, 630); //rect, left
  	  g.fillRect(endLineX, endLineY-20, 20, 630);   //rect, right
  	  
  	  //DRAW INITIAL CONNECTION BLACK BOX
  	  g.setColor(Color.black);
  	  // The first handshake and the HTML page request happen in every scheme, so this block always
  	  // adds 2 RTTs before the per-scheme part.
  	  g.fillRect(startLineX-20, rectY, 20, 40); //BLACK SIGNAL INDICATING START OF TCP CONNECTION
  	  rectY=rectY+40;
  	  g.drawLine(startLineX, startLineY, endLineX, endLineY); //ARROW DOWN TO SERVER
  	  startLineY=startLineY+40;
  	  
  	  g.drawLine(endLineX, endLineY, startLineX, startLineY); //ARROW BACK UP FROM SERVER
  	  endLineY=endLineY+40;
  	  
  	  Total_Delay=Total_Delay+1;
  	  
  	  //DRAW GREEN BOX FOR HTML REQUEST
  	  g.setColor(Colors.AGreen);
  	  g.fillRect(startLineX-20, rectY, 20, 40); //HTML REQUEST GREEN SIGNAL INDICATING ONE RTT FOR THE HTML PAGE REQUEST
  	  
//DRAW ARROW DOWN TO SERVER
  	  g.drawLine(startLineX, startLineY, endLineX, endLineY); //ARROW DOWN TO SERVER
  	  startLineY=startLineY+40;
  	  
  	  g.drawLine(endLineX, endLineY, startLineX, startLineY); //ARROW BACK UP FROM SERVER
  	  
  	  Total_Delay=Total_Delay+1;
  	  rectY=rectY+40;
  	  
  	g.setColor(Color.blue);
  	// Blue bar for the HTML page's own transmission; its height is zero when no delay is chosen.
  	g.fillRect(startLineX-20, rectY, 20, serverDelay); 
  	Total_Delay=Total_Delay+(serverDelay*0.025);
 
  	// Draws serverDelay-1 one-pixel-lower return lines, filling a slanted band that shows data
  	// arriving over time; the arrow ends move down serverDelay-1 pixels while rectY moves the full
  	// serverDelay.
  	if (serverDelay!=0){
  		int i=0;
  		for (i=0; i<(serverDelay-1); i++){
  			endLineY=endLineY+1;
  			startLineY=startLineY+1;
  			g.drawLine(endLineX, endLineY, startLineX, startLineY);}
  		rectY=rectY+serverDelay;}

  	// Moves the server end down a full RTT so the next outgoing arrow slopes the same way as the
  	// first.
  	endLineY=endLineY+40;

  	switch (index1) {
  	  
  	  // Each object pays its own TCP handshake plus its request, 2 RTTs plus transmission; for
  	  // example 2 objects at 0.5 RTT give 2.5 + 2*2.5 = 7.5 RTT in total.
  	  case 0: //NON-PERSISTENT W/O PARALLEL CONN
  		ParallelConnList.setEnabled(false);
  		// Forces the parallel-connection choice back to 1 while it does not apply.
  		ParallelConnList.setSelectedIndex(0);
  		int j=0;
  		for (j=0; j<index3+1; j++){
  			
  			//DRAW BLACK BOX FOR TCP CONNECTION REQUESTS
  			g.setColor(Color.black);
  			g.fillRect(startLineX-20, rectY, 20, 40);
  			rectY=rectY+40;
  			g.drawLine(startLineX, startLineY, endLineX, endLineY);
  			startLineY=startLineY+40;
  			
  			//GO BACK UP
  			g.drawLine(endLineX, endLineY, startLineX, startLineY);
  			Total_Delay=Total_Delay+1;
  			endLineY=endLineY+40; //USE TO PUSH DOWN THE BOX FOR NEXT HTML PAGE REQUEST
  			
  			//DRAW RED BOX FOR OBJECT REQUEST
  			g.setColor(Colors.MRed);
  			g.fillRect(startLineX-20, rectY, 20, 40);
  			rectY=rectY+40;
  			g.drawLine(startLineX, startLineY, endLineX, endLineY);
  			startLineY=startLineY+40;
  			
  			g.drawLine(endLineX, endLineY, startLineX, startLineY);
  			
  			g.setColor(Color.blue);
  	      	g.fillRect(startLineX-20, rectY, 20, serverDelay); 
  	      	Total_Delay=Total_Delay+(serverDelay*0.025);
  	     
  	      	int k=0;
  	      	if (serverDelay!=0){
  	      		for (k=0; k<(serverDelay-1); k++){
  	      			endLineY=endLineY+1;
  	      			startLineY=startLineY+1;
  	      			g.drawLine(endLineX, endLineY, startLineX, startLineY);}
  	      		rectY=rectY+serverDelay;}
  			
  			Total_Delay=Total_Delay+1;
  			endLineY=endLineY+40;
  		}	    
  		break;
  		
  	  case 1: //NON-PERSISTENT W/ PARALLEL CONN
  		ParallelConnList.setEnabled(true);
  		// Turns both indexes into counts, so rounds is the ceiling of objects over connections;
  		// for example 3 objects on 2 connections gives 3%2=1, so rounds = 1+1 = 2.
  		index2++;
  		index3++;
  		int rounds;
  		
  		// With at least as many connections as objects, every object is fetched in one round.
  		if (index2>=index3){rounds=1;}
  		else {
  			if (index3%index2==0){rounds=index3/index2;}
  			else {rounds=(index3/index2)+1;}
  		}
  		int m=0;
  		
  		// Each round is drawn like one non-persistent fetch, since the connections in a round run
  		// side by side and take the same time.
  		for (m=0; m<rounds; m++){
  			
  			//DRAW BLACK BOX FOR TCP CONNECTION REQUEST
  			g.setColor(Color.black);
  			g.fillRect(startLineX-20, rectY, 20, 40); 
  			rectY=rectY+40;
  			g.drawLine(startLineX, startLineY, endLineX, endLineY);
  			startLineY=startLineY+40;
  			
  			//GO BACK UP
  			g.drawLine(endLineX, endLineY, startLineX, startLineY);
  			Total_Delay=Total_Delay+1;
  			endLineY=endLineY+40; //USE TO PUSH DOWN THE BOX FOR NEXT HTML PAGE REQUEST
  			
  			//DRAW RED BOX FOR OBJECT REQUEST
  			g.setColor(Colors.MRed);
  			g.fillRect(startLineX-20, rectY, 20, 40); 
  			rectY=rectY+40;
  			g.drawLine(startLineX, startLineY, endLineX, endLineY);
  			startLineY=startLineY+40;
  			
  			g.drawLine(endLineX, endLineY, startLineX, startLineY);
  			
  			g.setColor(Color.blue);
  	      	g.fillRect(startLineX-20, rectY, 20, serverDelay);
  	      	Total_Delay=Total_Delay+(serverDelay*0.025);

  	      	int l=0;
  	      	if (serverDelay!=0){
  	      		for (l=0; l<(serverDelay-1); l++){
  	      			endLineY=endLineY+1;
  	      			startLineY=startLineY+1;
  	      			g.drawLine(endLineX, endLineY, startLineX, startLineY);}
  	      		rectY=rectY+serverDelay;}

  			Total_Delay=Total_Delay+1;
  			endLineY=endLineY+40;
  		}
  		break;
  		
  	  case 2: //PERSISTENT W/O PIPELINING
  		// The connection stays open, so no black handshake bar is drawn: each object costs 1 RTT
  		// for its request plus its transmission.
  		ParallelConnList.setEnabled(false);
  		ParallelConnList.setSelectedIndex(0);

  		int n=0;
  		for (n=0; n<index3+1; n++){
  			
  			//DRAW RED BOX FOR OBJECT REQUEST
  			g.setColor(Colors.MRed);
  			g.fillRect(startLineX-20, rectY, 20, 40); 
  			rectY=rectY+40;
  			g.drawLine(startLineX, startLineY, endLineX, endLineY);
  			startLineY=startLineY+40;
  			
  			g.drawLine(endLineX, endLineY, startLineX, startLineY);
  			
  			g.setColor(Color.blue);
  	      	g.fillRect(startLineX-20, rectY, 20, serverDelay);
  	      	Total_Delay=Total_Delay+(serverDelay*0.025);
  	     
  	      	int q=0;
  	      	if (serverDelay!=0){
  	      		for (q=0; q<(serverDelay-1); q++){
  	      			endLineY=endLineY+1;
  	      			startLineY=startLineY+1;
  	      			g.drawLine(endLineX, endLineY, startLineX, startLineY);}
  	      		}
  	      	
  	      	Total_Delay=Total_Delay+1;
  	      	// Advances by serverDelay even when it is zero, which just leaves rectY where it was.
  	      	rectY=rectY+serverDelay;
  	      	endLineY=endLineY+40;
  		}	    
  		break;
  		
  	  // All object requests go out back to back, so one request round and one transmission are
  	  // drawn whatever the object count; the object selection does not change this case.
  	  case 3: //PERSISTENT W/ PIPELINING
  		ParallelConnList.setEnabled(false);
  		ParallelConnList.setSelectedIndex(0);

  			g.setColor(Colors.MRed);
  			g.fillRect(startLineX-20, rectY, 20, 40); 
  			rectY=rectY+40;
  			g.drawLine(startLineX, startLineY, endLineX, endLineY);
  			startLineY=startLineY+40;
  			
  			g.drawLine(endLineX, endLineY, startLineX, startLineY);
  			
  			g.setColor(Color.blue);
  	      	g.fillRect(startLineX-20, rectY, 20, serverDelay); 
  	      	Total_Delay=Total_Delay+(serverDelay*0.025);
  	     
  	      	int p=0;
  	      	if (serverDelay!=0){
  	      		for (p=0; p<(serverDelay-1); p++){
  	      			endLineY=endLineY+1;
  	      			startLineY=startLineY+1;
  	      			g.drawLine(endLineX, endLineY, startLineX, startLineY);}
  	      		rectY=rectY+serverDelay;}
  	      	
  	      	Total_Delay=Total_Delay+1;
  	      	endLineY=endLineY+40;
  			
  		break;
  		
  	  	}
  	
  	// The total is written between the two rules drawn earlier, 44 pixels below the upper one.
  	g.setColor(Colors.MBlue);
  	g.drawString(" Total Delay (in RTTs) is:  "+Total_Delay, 50, timeLineYPosVal+44);
	}
    	
}
