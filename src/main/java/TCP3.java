/*
 * Animates TCP-style flow control between two hosts as an applet. Four threads share the single
 * run method and pick a role by their own identity: the producer fills the send buffer, the sender
 * cuts segments no larger than the current window and animates them, the receiver stores them and
 * answers with an ACK and window, and the consumer drains the receive buffer 2K at a time. The
 * roles hand off through flags that are waited on and notified on the applet's monitor. Frames are
 * drawn into a shared offscreen image under the Painting lock. start() must create the threads
 * before the Start button seeds the state and resumes them.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.util.Random;

public class TCP3 extends Applet implements Runnable{
/* Panels */
 private Panel panel1;

/* Threads */
 private Thread Producer,Sender,Receiver,Consumer;

/* Label & Choice & Button */
 private Label send_size;
 private Choice send_data_size;
 private Choice send_buff;
 private Choice rec_buff;
 private Label send_label;
 private Label rec_label;
 private Button Start,Pause,Resume,Reset;

/* Threads status */
 private boolean producer_on_process;
 private boolean sender_on_process;
 private boolean receiver_on_process;
 private boolean consumer_on_process;
 /**
  * Set by send_ack and cleared by wait_for_ack; this handshake lets the sender send one segment
  * per ACK.
  */
 private boolean get_ack;
 private boolean get_free_ack;

/* Send and Receive signals */
 private boolean data_send=false;
 private boolean ack_send=false;
 private boolean free_ack_send=false;
 private boolean seq_changed=false;
 private boolean window_size_used=false;
 /**
  * True while the sender's segment animation loop runs; Reset checks it to decide whether to raise
  * reset.
  */
 private boolean sFor=false;
 private boolean rFor=false;
 /**
  * When set, sending returns right after its animation and raises skip, so Sender_Process loops
  * back without waiting for an ACK.
  */
 private boolean reset=false;
 private boolean skip=false;
 
/* Buffers & windows & ACK etc */
 private int data_size;
 /**
  * Kbytes still held by the producer and not yet moved into the send buffer.
  */
 private int send_data;
 private int receive_data;
 private int consumed_data;
 private int send_buff_size, receive_buff_size; 
 private int send_buffer, receive_buffer;      // Data available in buffers
 private int Swindow_size;
 /**
  * Swindow_size limits each segment in change_seq. Rwindow_size shrinks on receipt and, after each
  * consumption, is the space free in the receive buffer. Awindow_size carries Rwindow_size from the
  * receiver to the sender.
  */
 private int Rwindow_size;
 private int Awindow_size;
 /**
  * Both are cumulative, and paint multiplies them by 1024 to show bytes.
  */
 private int ack, seq;                        // In Kbytes
 private int send_amount, receive_amount;
 private int Rsend_amount;

/* anim */
 private boolean init_draw=true;
 private boolean start_anim=false;
 private boolean send_anim,ack_anim;
 private boolean consume;
 private boolean buffer_empty=true;

/* Object */
 private Object Painting = new Object();
 private Object Win= new Object();

/* Used to draw rectangles for sequence bytes produced
   and receipt and consumed data */
 private int PBlockSize, CBlockSize;
 /**
  * Pixel width of one 2K block in each drawn buffer.
  */
 private int SBBlockSize,RBBlockSize;
 private int SBBlockNum, RBBlockNum;
 
 private int sStart,sEnd;              // Used to control anim
 private int rStart,rEnd;
 /**
  * px is the x of the segment square moving right, and qx is the x of the ACK square moving left.
  */
 private int px,py;
 private int qx,qy;

/* Used to paint rectangles for sequence bytes produced
   and receipt and consumed data */
 private int Px,Cx;                   // Used to draw filled data
 private int Pheight,Cheight;         // Height of the filled data
 private int Sbuffer_left;
	 
/**
 * Divides evenly by every file size offered (4, 8, 16), giving 24, 12 or 6 pixels per Kbyte.
 */
public static final int FullSize = 96;  // Pixel height of the producer and consumer bars

public void init()
{
    
    setBackground(Color.white);

    // Only panel1 is added, so the controls take the top cell and paint draws over the rest.
    setLayout(new GridLayout(4,1,10,0));   // rows, columns, gaps between the components

    panel1 = new Panel();
    add(panel1);

    send_buff = new Choice();
    send_buff.addItem("2 Kbytes");
    send_buff.addItem("4 Kbytes");
    send_buff.addItem("6 Kbytes");
    send_buff.addItem("8 Kbytes");

    send_label = new Label();
    send_label.setText("Buffer Size ");

    send_data_size = new Choice();
    send_data_size.addItem("4 Kbytes");
    send_data_size.addItem("8 Kbytes");
    send_data_size.addItem("16 Kbytes");
    
    send_size = new Label();
    send_size.setText("File size");

    rec_label = new Label();
    rec_label.setText("Receive Buffer Size  :");

    Start = new Button("Start");
    Pause = new Button("Stop");
    Resume = new Button("Resume");
    Reset = new Button("Reset");

    panel1.setLayout(new GridLayout(3,4,10,10));      // row, column
   
    panel1.add(Start);
    panel1.add(Pause);
    panel1.add(Resume);
    panel1.add(Reset);

    panel1.add(send_size);
    panel1.add(send_data_size);
    // Blank labels fill the unused cells so each row keeps four columns.
    panel1.add(new Label(""));
    panel1.add(new Label(""));

    panel1.add(send_label);
    panel1.add(send_buff);
    panel1.add(new Label(""));
    panel1.add(new Label(""));

    validate();

     
   }

/**********************************************************************
                        paint
/***********************************************************************/

public void paint(Graphics g)
{
	Dimension d = size();
	int x=d.width;
	int y=d.height;

	g.setColor(Color.white);
	g.fillRect(0,0,x,y);

/* Draw host A and Host B */
	g.setColor(Color.white);
	g.fillRect(10,150,100,120);
	g.fillRect(390,150,100,120);

	g.setColor(Color.black);
	g.drawRect(10,150,100,120);

	// Three nested rectangles give each host a thick border.
	g.drawRect(11,151,98,118);
	g.drawRect(12,152,96,116);
	
	g.drawRect(390,150,100,120);

	g.drawRect(391,151,98,118);
	g.drawRect(392,152,96,116);

	g.setColor(Color.black);
	g.drawString("Host A",20,145);
	g.drawString("Host B",400,145);
	
	// init_draw is true before Start and after Reset; the branch draws fixed empty buffers and
	// returns before anything that depends on transfer state.
	if(init_draw) {
	  g.setColor(Color.white);
	  g.fillRect(10,280,100,30);
	  g.fillRect(390,280,100,30);
	    
	  g.setColor(Color.black);
	  g.drawString("Send Buffer",10,330);
	  g.drawString("Receive Buffer",380,330);
	
	   /* Draw send buffer and receive buffer */ 
	    g.drawRect(10,280,100,30);
	    g.drawRect(11,281,98,28);
	    g.drawRect(12,282,96,26);
	  
	    g.drawRect(390,280,100,30);
	    g.drawRect(391,281,98,28);
	    g.drawRect(392,282,96,26);
	    
	  /* Draw the link between the send buffer and the receive buffer */
	    g.fillRect(110,290,280,2);
	    g.fillRect(110,300,280,2);
	    g.setColor(Color.white);
	    // Painting white over the gap between the two black lines leaves a hollow channel for the
	    // moving squares.
	    g.fillRect(110,292,280,8);
	
	    return;
	  }
	else {  
	    g.setColor(Color.white);
	    g.fillRect(10,280,SBBlockSize*SBBlockNum,30);
	    g.fillRect(390,280,RBBlockSize*RBBlockNum,30);
	    
	    /* Fill color in each block */
	    g.setColor(Color.blue);    
	    // Fill width is send_buffer in 2K blocks times the block width, e.g. 3K with 50-pixel
	    // blocks gives 75 pixels.
	    g.fillRect(10 , 280,(int)((send_buffer/2.0)*SBBlockSize), 30);
	    g.fillRect(390, 280, (int)((receive_buffer/2.0)*RBBlockSize), 30);
	    
	    /* Draw buffer status */
	    g.setColor(Color.black);
	    g.drawString("Send Buffer : "+ send_buff_size+"K",10,330);
	    // Shows Swindow_size, the window the sender last learned from an ACK.
	    g.drawString("Rcv Buffer Size : "+Swindow_size+"K",10,350);
	    g.drawString("Receive Buffer : " + receive_buff_size+"K",380,330);
	
	   /* Draw send buffer and receive buffer */ 
	    g.setColor(Color.black);
	    g.drawRect(9,279,SBBlockSize*SBBlockNum,30);
	    g.drawRect(8,278,SBBlockSize*SBBlockNum+2,32);
	  
	    g.drawRect(389,279,RBBlockSize*RBBlockNum,30);
	    g.drawRect(388,278,RBBlockSize*RBBlockNum+2,32);
	    
	  /* Draw the link between the send buffer and the receive buffer */
	    g.setColor(Color.black);
	    // The link starts just right of the send buffer and ends at x = 390, since 12 + w + (378 -
	    // w) = 390.
	    g.fillRect(12+SBBlockSize*SBBlockNum, 290,378-SBBlockSize*SBBlockNum,2);
	    g.fillRect(12+SBBlockSize*SBBlockNum, 300,378-SBBlockSize*SBBlockNum,2);
	
	 /* Draw producer*/
	    g.setColor(Color.black);
	    g.drawRect(70,160,31,97);
	    g.setColor(Color.blue);
	    // Px = 161 + PBlockSize * (Kbytes already sent), so the remaining data stays
	    // bottom-aligned in the bar.
	    g.fillRect(71,Px,30,Pheight);
	    g.drawString(send_data+"K",45,Px+6);
	    
	 /* Draw consumer */
	    g.setColor(Color.black);
	    g.drawRect(450,160,31,97);
	    g.setColor(Color.blue);
	    g.fillRect(451,Cx,30,Cheight);
	    g.drawString(consumed_data+"K",425,Cx+6);
	    
	 /* Waves */   
	    if(send_anim){ 
	       g.setColor(Color.white);
	       g.fillRect(155,240,200,40);
	       g.setColor(Color.black);
	       g.drawRect(150,240,100,40);
	       g.drawRect(151,241,98,38);
	       g.drawRect(250,240,100,40);
	       g.drawRect(251,241,98,38);
	       
	       // A zero-window probe carries no data but is shown as 1 byte.
	       if(send_amount==0)
	  	   Rsend_amount=1;  // Reduce 0 to 1
	       else
		   Rsend_amount = send_amount*1024;
		     
	       g.drawString("      " + Rsend_amount + " byte",160,265);
	       // change_seq has already advanced seq, so subtracting send_amount gives the first byte,
	       // e.g. seq 6 and amount 2 show 4096.
	       g.drawString("  SEQ = " + (seq-send_amount)*1024,260,265); 
	       
	       g.setColor(Color.blue);
	       g.fillRect(px,292,20,8);    
	    }
	    if(ack_anim){
	       g.setColor(Color.white);
	       g.fillRect(155,310,200,40);
	       g.setColor(Color.black);
	       g.drawRect(150,310,100,40);
	       g.drawRect(151,311,98,38);
	       g.drawRect(250,310,100,40);
	       g.drawRect(251,311,98,38);
	       
	       g.drawString("  ACK = " + ack*1024,160,335);
	       g.drawString("  WIN = " + Awindow_size*1024,260,335);
	       
	       g.setColor(Color.red);
	       g.fillRect(qx,292,20,8);
	     }
	    if(consume){
	       g.setColor(Color.red);
	       g.drawString("Data Consumed",255,190);
	       g.drawString("by Consumer",255,210);
 	      }
	  }
     }

/*********************************************************************
                        action
/*******************************************************************/

public boolean action(Event evt,Object arg)
{
    if (evt.target== Start)
    {
	data_size = Exp(send_data_size.getSelectedIndex()+2);   // index 0,1,2 -> 4,8,16 Kbytes
	send_data = data_size;
	// Choice index 0..3 maps to 2, 4, 6, 8 Kbytes; the receive buffer is given the same size.
	send_buff_size = (send_buff.getSelectedIndex()+1)*2;
	receive_buff_size = send_buff_size;
        send_buffer = 0;
        receive_buffer = 0;
	// The window starts as the whole receive buffer.
	Swindow_size = receive_buff_size;
	Rwindow_size = Swindow_size;
	Awindow_size = Rwindow_size;
	receive_data = 0;
    	consumed_data = 0;
    	Sbuffer_left = 0;
    	seq = 0;
    	ack = 0;
    	px = sEnd;
        qx = rEnd;
        
   /* Draw the proportion of data and buffers */
        PBlockSize = FullSize/data_size;
        CBlockSize = PBlockSize;
        // 2K and 4K buffers use 50-pixel blocks (50 or 100 px); 6K and 8K use 25-pixel blocks (75
        // or 100 px).
        if(send_buff_size<6&&receive_buff_size<6){
           SBBlockSize = 50;
           RBBlockSize = 50;
      	}
        else{
	   SBBlockSize = 75/3;
	   RBBlockSize = 75/3;
        }

        SBBlockNum = send_buff_size/2;
        RBBlockNum = receive_buff_size/2;
        // The segment starts just right of the send buffer, e.g. a 4K buffer gives 12 + 50*2 =
        // 112.
        sStart = 12 + SBBlockSize*SBBlockNum;  // Coordinates for sender begining of the anim
        sEnd = 370;           // Coordinates for sender ending of the anim
        rStart = sEnd;        // Coordinates for receiver begining of the anim
        rEnd = sStart;
        // Px = 161 is the top of a full producer bar, and Cx = 257 is the bottom of an empty
        // consumer bar.
        Px = 161; Cx = 257;   // P for producer, C for consumer
        Pheight =  FullSize;
        Cheight = 0;

        get_ack=false;
        get_free_ack=false;
        data_send=false;
        ack_send=false;
        free_ack_send=false;
        seq_changed=false;
     	buffer_empty = true;
        window_size_used=false;
     
	init_draw = false;
    	send_anim=false;
    	ack_anim=false;
    	consume=false;
	
	repaint();
    	
	// The threads already poll these flags every 10 ms; setting them lets each inner loop run.
	producer_on_process = true;
	sender_on_process = true;
	receiver_on_process = true;
	consumer_on_process = true;

	// resume also releases threads that a Stop or Reset suspended.
	Producer.resume();
	for(int i=0;i<1000;i++);
	Receiver.resume();
	Consumer.resume();
	Sender.resume();
	   
	return true;
   }  
    
	else if (evt.target== Pause)
	{
	Producer.suspend();
	Sender.suspend();
	Receiver.suspend();
	Consumer.suspend();
	return true;
	}
     
	else if (evt.target==Resume)
	{
	Producer.resume();
	Sender.resume();
	Receiver.resume();
	Consumer.resume();
	return true;
	}
         
	else if (evt.target==Reset)
	{
	Producer.suspend();
	Sender.suspend();
	Receiver.suspend();
	Consumer.suspend();
	// If a segment or ACK is animating, reset makes sending cut that transfer short once resumed.
	if(sFor||rFor)
           reset = true;
       
    	send_data_size.select(0);
    	send_buff.select(0);
     
    	// With the flags false, each thread leaves its inner loop after Resume and polls until the
    	// next Start.
    	producer_on_process = false;
    	sender_on_process = false;
    	receiver_on_process = false;
    	consumer_on_process = false;
      	init_draw = true;
      	repaint();
	return true;
	}
    else return false;

}

public void start()
{

  // Every thread runs this same applet's run method, and run tells them apart by
  // Thread.currentThread().
  Producer = new Thread(this,"Producer");
  Sender = new Thread(this,"Sender");
  Receiver = new Thread(this,"Receiver");
  Consumer = new Thread(this,"Consumer");
  
  Producer.start();
  Sender.start();
  Receiver.start();
  Consumer.start();
     
}

public void stop()
{
    Producer.stop();
    Sender.stop();
    Receiver.stop();
    Consumer.stop();
 //-----------------------------------
    Producer = null;
    Sender = null;
    Receiver = null;
    Consumer = null;
 //-----------------------------------
}

public void run()
{
    Dimension d = size();   // each thread takes its own copy of the applet size
    // Every thread executes this; the image is recreated only when missing or when the size has
    // changed.
    if(offscreen == null || imagewidth != d.width ||imageheight != d.height)
	offscreen = createImage(d.width,d.height);
    
    imagewidth = d.width;
    imageheight = d.height;

    // The union spans x 10..590 and y 220..360, covering both buffers, the link and the message
    // boxes.
    clipR = new Rectangle(10,280,580,30);
    Rectangle tmp = new Rectangle(200,220,200,140);
    clipR = clipR.union(tmp);

    if(Thread.currentThread() == Producer) {       // the role is chosen by the running thread
	Producer_Process(); }
  
    else if(Thread.currentThread() == Sender) {
	Sender_Process (); }
   
    else if(Thread.currentThread() == Receiver) {
	Receiver_Process(); }
    
    else if(Thread.currentThread() == Consumer) {
	Consumer_Process(); }
    
}    

/**********************************************************************
                        Producer Process
/***********************************************************************/

public void Producer_Process()
{
    // The outer loop idles in 10 ms steps until Start sets producer_on_process.
    while(true){
    try { Thread.sleep(10); } catch (InterruptedException e) {}
    
    while(producer_on_process)
      {
      if(send_data==0){producer_on_process=false; continue;}  
    // NB: send_data==0 means no data left to send by the producer, so producer_on_process = false
  

      try {
	  // Four 300 ms sleeps delay the first fill by 1.2 s.
	  if(send_data==data_size) {   // initial delay before the first fill
	       Thread.sleep(60*5);
	       Thread.sleep(60*5);
	       Thread.sleep(60*5);
	       Thread.sleep(60*5);
	        
	     }
          }	
	 catch (InterruptedException e) {}
  
       // Blocks until the sender has emptied the previous load.
       FillBuffer();
    	
    }
  }
}    

public synchronized void FillBuffer()
{
  try{
  
      while(!buffer_empty) { wait(); }  // wait until the send buffer has been emptied
  
    }
  
  catch (InterruptedException e) {}
 
  
   // Moves at most one buffer's worth, e.g. 8K into a 6K buffer fills 6 and then 2.
   if(send_data>=send_buff_size) {
      send_buffer = send_buff_size;
      notify();
      send_data -= send_buffer;
      notify();
  }
  else{
      send_buffer = send_data;
      notify();
      send_data = 0;
      notify();
  }
  // Stays false until sending finds send_buffer at zero.
  buffer_empty = false;
  
 // Update the producer bar
  
  Px = 161+PBlockSize*(data_size-send_data);
  Pheight = PBlockSize*send_data;

  repaint();   
 
  // These sleeps run inside the synchronized method, so the other threads' synchronized calls wait
  // through them too.
  try {
      Thread.sleep(100);
      Thread.sleep(100);
      Thread.sleep(100);
      Thread.sleep(100);
  }
    catch (InterruptedException e) {}
 
}

/**********************************************************************
                        Sender Process
/***********************************************************************/

public void Sender_Process()   // client sending process
{
  boolean finished=false;
  
  while(true){
  	
	try { Thread.sleep(10); } catch (InterruptedException e) {}

 	while(sender_on_process)
	{
		// seq counts the Kbytes handed to segments, so equality means the whole file has been
		// sent.
		if(data_size==seq) {sender_on_process=false;finished=true;continue;}

		// One segment, then one ACK, before the next segment.
		sending();
		if(skip){skip=false;continue;}
		wait_for_ack();
	}
  } // while true
}

public synchronized void sending() // Send a segment from the send buffer
{
   try{
      
      // Waits for the producer to put data in the buffer.
      while(send_buffer==0) {wait();}
     
    }
    catch (InterruptedException e) {}
   
    change_seq();
    send_anim = true;
    
    // Painting keeps two threads from drawing into the shared offscreen image at once; px steps by
    // 2 from sStart to 370.
    synchronized (Painting) {    // painting is shared with the other threads

    	sFor = true;
	for(px = sStart; px< sEnd; px += 2)
	{   

    	    // Each frame is painted offscreen within clipR and only that region is copied to the
    	    // screen.
    	    Graphics tmp = offscreen.getGraphics();   //extract graphics object
      	    tmp.clipRect(clipR.x,clipR.y,clipR.width,clipR.height);  //clipping region
      	    paint(tmp);
      	    Graphics clip = getGraphics();     
      	    clip.clipRect(clipR.x,clipR.y,clipR.width,clipR.height);
      	    clip.drawImage(offscreen,0,0, this); // copy the offscreen image to the screen
      	    
      	    try { Thread.sleep(5); }
      	    catch (InterruptedException e) {}
      	}
    	sFor = false;
    }
    if(reset){reset = false;  skip=true; return;}

    send_anim = false;
    // One last frame without the segment square.
    synchronized (Painting) {
	Sbuffer_left = send_buffer;
	Graphics tmp = offscreen.getGraphics();
      	tmp.clipRect(clipR.x,clipR.y,clipR.width,clipR.height);  
	paint(tmp);
    	Graphics clip = getGraphics();     
    	clip.clipRect(clipR.x,clipR.y,clipR.width,clipR.height);
      	clip.drawImage(offscreen,0,0, this);
    }

    try { Thread.sleep(100); }
    catch (InterruptedException e) {}
    // Wakes receiving, which waits on data_send.
    data_send = true;
    notifyAll();
    // Only a drained buffer lets FillBuffer load more; a partial segment leaves the rest for the
    // next pass.
    if(send_buffer==0){
    	 buffer_empty = true;
    	 notifyAll();
     }

}

public synchronized void change_seq()
{
  // pkt size = seq_amount
  
  if(Swindow_size==0) {
      send_amount = 0;
      }
  else if(send_buffer < Swindow_size) {
     send_amount = send_buffer;      // the rest of the buffer fits in the window
     send_buffer = 0;
     notifyAll();
  }
  else {
     send_amount = Swindow_size;         // send a full window
     send_buffer -= Swindow_size; // send_buffer = sendbuffer-win
     notifyAll();
  }
  seq += send_amount;
  seq_changed = true;
  notifyAll();
  
  window_size_used = true;
  notifyAll();
  
}

public synchronized void wait_for_ack(){
  try{
       // Waits for send_ack to raise get_ack.
       while(!get_ack) { wait(); }
      
       // Adopts the window the receiver advertised.
       Swindow_size = Awindow_size;    // Win = Ack part
       repaint();

       // Cleared so the next segment waits for a fresh ACK.
       get_ack=false;
       notifyAll();
       ack_send=false;
       notifyAll();
       
      }
  catch (InterruptedException e) {}
  
}


/**
 * Same handshake as wait_for_ack, but on get_free_ack, which send_free_ack raises.
 */
public synchronized void wait_for_free_win(){   // Free win
  try{
       while(!get_free_ack) { wait(); }

       Swindow_size = Awindow_size;
       repaint();
       get_free_ack=false;
       notifyAll();
       free_ack_send=false;
       notifyAll();
       
      }
  catch (InterruptedException e) {}
  
}      

/**********************************************************************
                        Receiver Process
/***********************************************************************/

public void Receiver_Process()
{
  while(true){
	  try { Thread.sleep(10); } catch (InterruptedException e) {}
	    
	    while(receiver_on_process){

		// The receiver stops once the consumer has finished.
		if(!consumer_on_process) {receiver_on_process=false;continue;}
		
		receiving();
		send_ack();
	    }
	    
   } // true
}

public synchronized void receiving()
{
   try{
     
      while(!data_send) { wait(); }

      // change_seq has already set seq_changed by the time data_send is seen, so this returns
      // without waiting.
      read_seq();
        
      data_send=false;
      receive_buffer += receive_amount;

      synchronized (Painting) {
	  Graphics tmp = offscreen.getGraphics();   
	  tmp.clipRect(clipR.x,clipR.y,clipR.width,clipR.height);
	  paint(tmp);

	  Graphics clip = getGraphics();
	  clip.clipRect(clipR.x,clipR.y,clipR.width,clipR.height);
	  clip.drawImage(offscreen,0,0,this);
      }
     // E.g. window 4 and segment 4 leave 0, so the next ACK advertises a closed window and the
     // sender probes.
     Rwindow_size -= receive_amount;  // receiver win

    }
    catch (InterruptedException e) {}
}

public synchronized int read_seq()    
{
  try{
       
       while(!seq_changed) {wait();}    // wait until change_seq has set a new sequence
       seq_changed = false; 
       receive_amount = send_amount;   // amount carried by the last segment
      }
  catch (InterruptedException e) {}

  return seq;
}
 
public synchronized void send_ack(){

   // Advertises the space left after this segment.
   Awindow_size = Rwindow_size;

   
   // Cumulative in Kbytes, so after each segment it equals seq.
   ack += receive_amount;
   ack_anim = true;
   synchronized (Painting) {
	// The ACK square moves left from 370 to the send buffer's edge.
	for(qx = rStart; qx>rEnd; qx -= 2)
	{
    	    Graphics tmp = offscreen.getGraphics();
      	    tmp.clipRect(clipR.x,clipR.y,clipR.width,clipR.height);
      	    paint(tmp);
      	    Graphics clip = getGraphics();     
      	    clip.clipRect(clipR.x,clipR.y,clipR.width,clipR.height);
      	    clip.drawImage(offscreen,0,0, this);
      	    
      	    try { Thread.sleep(5); }
	    catch (InterruptedException e){}
      	}
    }
   ack_anim = false;
   
    Graphics tmp = offscreen.getGraphics();
    tmp.clipRect(clipR.x,clipR.y,clipR.width,clipR.height);
    paint(tmp);
    Graphics clip = getGraphics();     
    clip.clipRect(clipR.x,clipR.y,clipR.width,clipR.height);
    clip.drawImage(offscreen,0,0, this);
   
 
   try { Thread.sleep(100); }
   catch (InterruptedException e){}
 
  // Releases the sender blocked in wait_for_ack.
  get_ack=true;
  notifyAll();
  ack_send=true;
   
}


public synchronized void send_free_ack(){
  // Waits for a non-zero receive window, then announces it
  try{
      
      // Waits until the consumer reopens the window.
      while(Rwindow_size==0) { wait(); }
    
      Awindow_size = Rwindow_size;
      ack_anim = true;
   
      synchronized (Painting) {
        for(qx = rStart; qx>rEnd; qx -= 2)
        {
            Graphics tmp = offscreen.getGraphics();
            tmp.clipRect(clipR.x,clipR.y,clipR.width,clipR.height);
            paint(tmp);
            Graphics clip = getGraphics();     
            clip.clipRect(clipR.x,clipR.y,clipR.width,clipR.height);
            clip.drawImage(offscreen,0,0, this);
            
            try { Thread.sleep(5); }
            catch (InterruptedException e){}
           }
      }
      ack_anim = false;
      repaint();
   
      get_free_ack = true;
      notifyAll();
      free_ack_send=true;

    }
    catch (InterruptedException e) {}
 } 

/**********************************************************************
                        Consumer Process
/***********************************************************************/

public void Consumer_Process()
{
  Random rnd = new Random();
        
  while(true){
 
    	try { Thread.sleep(10); } catch (InterruptedException e) {}
  
      	while(consumer_on_process){

    	       // Stops when every Kbyte of the file has been consumed.
    	       if(consumed_data==data_size){consumer_on_process=false; continue;}
    
               // Sleep some random time  
    	       int nTime = (int)(rnd.nextFloat()*100);
    		try { Thread.sleep(2*nTime*nTime); }
    		catch (InterruptedException e) {}
     
		if(receive_buffer>1) {    // consume only whole 2 Kbyte blocks
    	
		   consume = true;

       		   Graphics tmp = offscreen.getGraphics();
		   // Adds the message area to the usual clip so the text is copied too.
		   Rectangle rec = new Rectangle(280,180,210,60);
		   rec = rec.union(clipR);
       		   tmp.clipRect(rec.x,rec.y,rec.width,rec.height);
       		   paint(tmp);
       		   Graphics clip = getGraphics();
       		   clip.clipRect(rec.x,rec.y,rec.width,rec.height);
       		   clip.drawImage(offscreen,0,0, this);

       		   try {
       	        	Producer.suspend();
      	        	Sender.suspend();
       			Receiver.suspend();
			
			Thread.sleep(2000);  // the other threads pause for 2 seconds while data is consumed
      	       		
      	       		Producer.resume();
      	       		Sender.resume();
      	       		Receiver.resume();
			
	       }
           catch (InterruptedException e) {}
		consume = false;

        	consumed_data+=2;    // 2 kb consumed
      	   	synchronized(this){receive_buffer -=2;}   // receiving() adds to it under the same lock
        	// E.g. block 12 with 4K consumed gives Cx = 209 and height 48, still ending at 257.
        	Cx = 257 - CBlockSize*consumed_data;
        	Cheight = CBlockSize*consumed_data;

        	repaint();

        	// True only when the buffer was full before this 2K was taken; then the window becomes
        	// 2. Otherwise it is set to the space free in the receive buffer.
        	if(receive_buffer==receive_buff_size-2)
		   free_buffer();  // buffer freed and free win size=2
		else
       		   inc_winSize();
      	}
	}

  } // while true
}

public synchronized void inc_winSize()
{
    ack_send = false;
    // The window becomes the free space, e.g. a 6K buffer holding 2K gives 4.
    Rwindow_size = receive_buff_size - receive_buffer;
}

public synchronized void free_buffer()
{     
    free_ack_send = false;
    // Reopens the window by exactly one 2K block.
    Rwindow_size =2;
          
}

/**
 * Doubles 1 power times, e.g. Exp(4) = 16; a power of zero or less returns 1.
 */
public int Exp(int power)
{
   int result=1;
   if(power==0)
   return result;

   for(int i=0; i<power; i++)
      result=2*result;

   return result;

} // exp

/**********************************************************************
                        Offscreen drawing
/***********************************************************************/

 Image offscreen;
 /**
  * Size of the current offscreen image, compared in run to decide whether to recreate it.
  */
 int imagewidth, imageheight;
 Rectangle clipR;    // region redrawn during the animations
}
