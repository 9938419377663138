/*
 * Animates how a name lookup travels between a requesting host and several name servers drawn on
 * the applet. Pressing Start runs a thread whose run method turns the selected choice texts into
 * numeric codes held in control, control_local and control_root. run then calls stop, whose
 * repaint makes paint play the matching sequence. Helpers such as local_root or autho_inter each
 * draw a trail of small rectangles between two boxes, pausing with an empty counting loop after
 * each one. They all share the Count, Count2, i and j fields as cursor and loop state, so they run
 * strictly one after another inside paint.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Applet that uses a thread to animate DNS name resolution scenarios.
 */
public class DNS extends Applet implements Runnable, ActionListener
{
    Thread myThread;
    Button pwrbtn,reset,choice1;
    boolean frozen = true;

    /**
     * time is the iteration count of every delay loop, so raising it slows each step; Count and
     * Count2 hold the x and y of the next rectangle; control codes scenarios 1 to 4, and 0 means
     * only the still diagram is drawn.
     */
    int j,i,Count,Count2,time=30000000,control,control_local,control_root,control_interm;
    Choice scene,root_type,local_type,interm_type;
    /**
     * Latest choice texts, copied in run just before being mapped to codes.
     */
    String name=" ",name_local=" ",name_root=" ",name_interm=" ";
    /**
     * Draws five red 10x8 rectangles stepping up-left from (400,280), 27 left and 20 up each time,
     * so x runs 400, 373, 346, 319, 292 while y rises from 280 to 200.
     */
    public void inter_root(Graphics g)
	{
	    Count=400;
	    Count2=280;
	    for(j=0;j<5;j++)
		{
		    g.setColor(Color.red);
		    g.fillRect(Count,Count2,10,8);
		    Count=Count-27;
		    Count2=Count2-20;
		    // This empty loop counting to time is the pause between rectangles; the same idiom
		    // follows every drawing step in this class.
		    for(i=0;i<time;i++);
		} 
	    
	}
    /**
     * Dropping the thread reference lets start build a fresh Thread next time, and the repaint
     * requested here is what makes paint play the scenario chosen in run.
     */
    public void stop()  
	{
	    myThread = null;
	    repaint();
	    
	}
    /**
     * Four red rectangles at x 80 going down from y 360 to 420 in steps of 20.
     */
    public void local_host(Graphics g)
	{
	    Count=360;
	    for(j=0;j<4;j++)
		{
		    g.setColor(Color.red);
		    g.fillRect(80,Count,10,8);
		    Count=Count+20;
		    for(i=0;i<time;i++);
		} 
	    
	}
    /**
     * Four green rectangles at x 50 going up from y 420 to 360 in steps of 20.
     */
    public void host_local(Graphics g)
	{
	    Count=420;
	    for(j=0;j<4;j++)
		{
		    g.setColor(Color.green);
		    g.fillRect(50,Count,10,8);
		    Count=Count-20;
		    for(i=0;i<time;i++);
		} 
	    
	}
    /**
     * Three legs sharing Count and Count2: four steps down from (630,355), fourteen steps left by
     * 31 at y 435 ending at x 227, then five up-left steps by 27 and 20 from (196,435) to
     * (88,355).
     */
    public void autho_local(Graphics g)
	{
	    Count=630;
	    Count2=355;
	    for(j=0;j<4;j++)
		{
		    g.setColor(Color.red);
		    g.fillRect(Count,Count2,10,8);
		    Count2=Count2+20;
		    for(i=0;i<time;i++);
		} 
	    // Starts from the x and y left by the previous loop; resetting Count or Count2 here would
	    // break the joined path.
	    for(j=0;j<14;j++)
		{
		    g.setColor(Color.red);
		    g.fillRect(Count,Count2,10,8);
		    Count=Count-31;
		    for(i=0;i<time;i++);
		}
	    for(j=0;j<5;j++)
		{
		    g.setColor(Color.red);
		    g.fillRect(Count,Count2,10,8);
		    Count2=Count2-20;Count=Count-27;
		    for(i=0;i<time;i++);
		} 
	    
	}
    /**
     * Redraws the labels and six boxes on every call, then, when control is nonzero, plays that
     * whole scenario inside this one call; white or green ovals are drawn over the box the last
     * trail reached, green where the following trails turn back.
     */
    public void paint(Graphics g)
	{
	    Color dgreen = new Color(0, 66,33);
	    Color lgreen = new Color(50,190, 15);
	    g.setColor (Color.black);
	    g.drawString("Enter scenario type", 185, 45);
	    g.drawString("Local name server", 392, 45);
	    g.drawString("Root name server", 515, 45);
 	    g.setColor(dgreen);
	    //Root Name server
	    g.fillRect(225,175,50,50);
	    g.drawString("Root name server",285,200);

	    //Local Name server
	    g.setColor(dgreen);
	    g.fillRect(50,300,50,50);
	    g.drawString("Local name server",110,325);

	    //Intermidate name server
	    g.setColor(dgreen);
	    g.fillRect(400,300,50,50);
	    g.drawString("Intermediate",390,365);
	    g.drawString("name server",390,380);

	    //Authoritative name server
	    g.setColor(dgreen);
	    g.fillRect(600,300,50,50);
	    g.drawString("Authoritative",660,325);
	    g.drawString("name server",660,340);

	    //Destination host
	    g.setColor(lgreen);
	    g.fillRect(600,500,50,50);
	    g.drawString("Destination host",660,525);
	    
	    //Requesting host
	    g.setColor(lgreen);
	    g.fillRect(50,450,50,50);
	    g.drawString("Requesting host",110,475);	    
	    // Scenario 1: host asks the local server, which replies straight back.
	    if(control==1)
		{
		    	    
		    host_local(g);
		    g.setColor(Color.green);
		    g.fillOval(50,300,50,50);
		    for(i=0;i<time;i++);
		    local_host(g);
		    // Clearing control before returning keeps a later repaint from replaying the
		    // animation.
		    control=0;
		    return;
		}
	    // Scenario 2: local forwards to root, root replies, and the reply is relayed to the host.
	    if(control==2)
		{		    
		    host_local(g);
		    g.setColor(Color.white);
		    g.fillOval(50,300,50,50);
		    for(i=0;i<time;i++);
		    local_root(g);
		    g.setColor(Color.green);
		    g.fillOval(225,175,50,50);
		    for(i=0;i<time;i++);
		    root_local(g);
		    local_host(g);
		    control=0;
		    return;
		}
	    // Scenario 3 branches on control_local: with 1 the root hands back, and local asks the
	    // intermediate box and then the authoritative box itself; with 2 the root forwards to the
	    // intermediate box and control_root picks the next hops.
	    if(control==3)
		{	    
		
		    host_local(g);
		    g.setColor(Color.white);
		    g.fillOval(50,300,50,50);
		    for(i=0;i<time;i++);
		    local_root(g);
		    g.setColor(Color.white);
		    g.fillOval(225,175,50,50);
		    for(i=0;i<time;i++);
		    if(control_local==1)
			{
			    root_local(g);
			    local_inter(g);
			    g.setColor(Color.white);
			    g.fillOval(400,300,50,50);
			    for(i=0;i<time;i++);
			    inter_local(g);
			    local_autho(g);
			    g.setColor(Color.green);
			    g.fillOval(600,300,50,50);
			    for(i=0;i<time;i++);
			    autho_local(g);
			    local_host(g);
			}
		    else if(control_local==2)
			{
				root_inter(g);
				g.setColor(Color.white);
				g.fillOval(400,300,50,50);
				for(i=0;i<time;i++);
    			// control_root comes from the root_type choice; with 1 the intermediate box
    			// returns to root, which queries the authoritative box, and with 2 the
    			// intermediate box queries it directly.
    			if(control_root==1)
				{			
					inter_root(g);
					root_autho(g);
					g.setColor(Color.green);
					g.fillOval(600,300,50,50);
					for(i=0;i<time;i++);
					autho_root(g);
					root_local(g);
					local_host(g);
				}
				else if(control_root==2)
				{
					inter_autho(g);
					g.setColor(Color.green);
					g.fillOval(600,300,50,50);
					for(i=0;i<time;i++);
					autho_inter(g);
					inter_root(g);
					root_local(g);
					local_host(g);
				}
			}
		    control=0;
		    return;
		}
	    // Scenario 4: with control_local 1 the root replies to local, which queries the
	    // authoritative box directly; with 2 the root queries it and relays the reply back.
	    if(control==4)
		{

		    host_local(g);
		    g.setColor(Color.white);
		    g.fillOval(50,300,50,50);
		    for(i=0;i<time;i++);
		    local_root(g);
		    g.setColor(Color.white);
		    g.fillOval(225,175,50,50);
		    for(i=0;i<time;i++);
		    if(control_local==1)//Iterative
			{
				    root_local(g);
				    local_autho(g);
				    g.setColor(Color.green);
				    g.fillOval(600,300,50,50);
				    for(i=0;i<time;i++);
				    autho_local(g);
				    local_host(g);
				    control=0;
				    return;
			}
			else if(control_local==2)//Recursive
			{
					root_autho(g);
			        g.setColor(Color.green);
			        g.fillOval(600,300,50,50);
			        for(i=0;i<time;i++);
		            autho_root(g);
		            root_local(g);
					local_host(g);
					control=0;
					return;
			}
		    return;
		}
	}
    /**
     * Ten green steps right by 29 at y 300, from x 110 to 371.
     */
    public void local_inter(Graphics g)
	{
	    Count=110;
	    Count2=300;
	    for(j=0;j<10;j++)
		{
		    g.setColor(Color.green);
		    g.fillRect(Count,Count2,10,8);
		    Count=Count+29;
		    for(i=0;i<time;i++);
		} 
	    
	}
    /**
     * Three red steps up by 24 at x 600 from y 280 to 232, then twelve steps left by 28 at y 208
     * from x 600 to 292.
     */
    public void autho_root(Graphics g)
	{
	    Count=600;
	    Count2=280;
	    for(j=0;j<3;j++)
		{
		    g.setColor(Color.red);
		    g.fillRect(Count,Count2,10,8);
		    Count2=Count2-24;
		    for(i=0;i<time;i++);
		} 
	    for(j=0;j<12;j++)
		{
		    g.setColor(Color.red);
		    g.fillRect(Count,Count2,10,8);
		    Count=Count-28;
		    for(i=0;i<time;i++);
		} 
	    
	}
    /**
     * Dispatches on the three command strings set in init; the Start button swaps its own label
     * and command between ON and OFF, so one button toggles.
     */
    public void actionPerformed(ActionEvent e)
	{
	    String cmd = e.getActionCommand();
	    if ( cmd == "ON") {
		frozen = false;
		pwrbtn.setLabel("Stop");
		pwrbtn.setActionCommand("OFF");
		start();
	    } 
	    else if (cmd == "OFF") {
		frozen = true;
		pwrbtn.setLabel("Start");
		pwrbtn.setActionCommand("ON");
		repaint();
		stop();
	    } 
	    else if (cmd == "rst") {
		pwrbtn.setLabel("Start");
		pwrbtn.setActionCommand("ON");  
		pwrbtn.setEnabled(true);
	        InitAllVars();
		repaint();
		stop();
	    }
	}
    /**
     * The applet host also calls start; frozen stays true until ON is pressed, so no thread is
     * started before that.
     */
    public void start()
	{
	    if (!frozen) {
		if (myThread == null) {
		    myThread = new Thread(this);
		}
		myThread.start();
	    }
	}
    /**
     * Six green steps down-right by 29 and 20, from (285,175) to (430,275).
     */
    public void root_inter(Graphics g)
	{
	    Count=285;
	    Count2=175;
	    for(j=0;j<6;j++)
		{
		    g.setColor(Color.green);
		    g.fillRect(Count,Count2,10,8);
		    Count=Count+29;Count2=Count2+20;
		    for(i=0;i<time;i++);
		} 
	    
	}
    /**
     * Five green steps right by 29 at y 300, from x 456 to 572.
     */
    public void inter_autho(Graphics g)
	{
	    Count=456;
	    Count2=300;
	    for(j=0;j<5;j++)
		{
		    g.setColor(Color.green);
		    g.fillRect(Count,Count2,10,8);
		    Count=Count+29;
		    for(i=0;i<time;i++);
		} 
	    
	}
    /**
     * Twelve green steps right by 28 at y 175 from x 289 to 597, then six steps down at fixed x
     * 630 by 21, from y 175 to 280.
     */
    public void root_autho(Graphics g)
	{
	    Count=289;
	    Count2=175;
	    for(j=0;j<12;j++)
		{
		    g.setColor(Color.green);
		    g.fillRect(Count,Count2,10,8);
		    Count=Count+28;
		    for(i=0;i<time;i++);
		} 
	    for(j=0;j<6;j++)
		{
		    g.setColor(Color.green);
		    g.fillRect(630,Count2,10,8);
		    Count2=Count2+21;
		    for(i=0;i<time;i++);
		} 
	    
	}
    /**
     * Three down-right steps from (115,355) by 28 and 20, thirteen steps right by 31 at y 415 from
     * x 199 to 571, then four steps up at x 602 from y 415 to 355.
     */
    public void local_autho(Graphics g)
	{
	    Count=115;
	    Count2=355;
	    for(j=0;j<3;j++)
		{
		    g.setColor(Color.green);
		    g.fillRect(Count,Count2,10,8);
		    Count2=Count2+20;Count=Count+28;
		    for(i=0;i<time;i++);
		} 
	    for(j=0;j<13;j++)
		{
		    g.setColor(Color.green);
		    g.fillRect(Count,Count2,10,8);
		    Count=Count+31;
		    for(i=0;i<time;i++);
		} 
	    for(j=0;j<4;j++)
		{
		    g.setColor(Color.green);
		    g.fillRect(Count,Count2,10,8);
		    Count2=Count2-20;
		    for(i=0;i<time;i++);
		} 
	    
	}
    /**
     * Five red steps left by 29 at y 330, from x 570 to 454.
     */
    public void autho_inter(Graphics g)
	{
	    Count=570;
	    Count2=330;
	    for(j=0;j<5;j++)
		{
		    g.setColor(Color.red);
		    g.fillRect(Count,Count2,10,8);
		    Count=Count-29;
		    for(i=0;i<time;i++);
		} 
	    
	}
    /**
     * Runs on its own thread but draws nothing; it only records the choices as codes, and a scene
     * text matching none of the four leaves control at 0. The codes must be set before the closing
     * stop call, whose repaint starts the animation. Disabling Start means a Reset or a choice
     * change is needed before another playback.
     */
    public void run() 
	{
	    control=0;
	    name=scene.getSelectedItem();
	    name_local=local_type.getSelectedItem();
	    name_root=root_type.getSelectedItem();
	    name_interm=interm_type.getSelectedItem();
		
	    if(name=="Local name server has the Destination IP address cached")
			control=1;
	    if(name =="Root name server has the Destination IP address cached")
			control=2;
	    if(name =="Root name server has an Intermediate name server cached")
			control=3;
	    if(name =="Root name server has the Authoritative name server cached")
			control=4;
		  
	    if(name_local=="Iterative")
			control_local=1;
	    else
		if(name_local=="Recursive")
		    control_local=2;
	    
	    if(name_root=="Iterative")
			control_root=1;
	    else
		if(name_root=="Recursive")
		    control_root=2;

	    if(name_interm=="Iterative")
			control_interm=1;
	    else
		if(name_interm=="Recursive")
		    control_interm=2;

	    pwrbtn.setEnabled(false);
	    stop();
	}

    public void init()
	{
	    setLayout(new FlowLayout(FlowLayout.CENTER,35,50));
	    InitAllVars();
					
	    // The order of these items differs from the control numbers; run maps by text, not by
	    // index.
	    scene = new Choice();
	    scene.add("Root name server has the Destination IP address cached");
	    scene.add("Root name server has the Authoritative name server cached");
	    scene.add("Root name server has an Intermediate name server cached");
	    scene.add("Local name server has the Destination IP address cached");
	    // Each choice listener discards the current state and re-enables Start, so a changed
	    // selection can be played.
	    scene.addItemListener(new ItemListener()
				  {
				      public void itemStateChanged (ItemEvent e)
					  {
					      repaint();
					      InitAllVars();
					      stop();
					      pwrbtn.setLabel("Start");
					      pwrbtn.setActionCommand("ON"); 
					      pwrbtn.setEnabled(true);
					  }
				  });
					
					
	    root_type = new Choice();
	    root_type.add("Iterative");
	    root_type.add("Recursive");
	    root_type.addItemListener(new ItemListener(){
		    public void itemStateChanged (ItemEvent e)
			{
			    repaint();
			    InitAllVars();
			    stop();
			    pwrbtn.setLabel("Start");
			    pwrbtn.setActionCommand("ON"); 
			    pwrbtn.setEnabled(true);
			}
		});
  				
	    local_type = new Choice();
	    local_type.add("Iterative");
	    local_type.add("Recursive");
	    local_type.addItemListener(new ItemListener(){
		    public void itemStateChanged (ItemEvent e)
			{
			    repaint();
			    InitAllVars();
			    stop();
			    pwrbtn.setLabel("Start");
			    pwrbtn.setActionCommand("ON"); 
			    pwrbtn.setEnabled(true);
			}
		});
  				
	    interm_type = new Choice();
	    interm_type.add("Iterative");
	    interm_type.add("Recursive");
	    interm_type.addItemListener(new ItemListener(){
		    public void itemStateChanged (ItemEvent e)
			{
			    repaint();InitAllVars();stop();
			    pwrbtn.setLabel("Start");
			    pwrbtn.setActionCommand("ON"); 
			    pwrbtn.setEnabled(true);
			}
		});
  				
	    pwrbtn = new Button("Start");
	    
	    pwrbtn.setActionCommand("ON");  
	    pwrbtn.addActionListener(this);
	    reset = new Button("Reset");
	    reset.setActionCommand("rst");
	    reset.addActionListener(this);
	    
	    add(scene);
	    add(local_type);
	    add(root_type);
	    
	    add(pwrbtn);
	    add(reset);
	}
    /**
     * Ten red steps left by 29 at y 330, from x 370 to 109.
     */
    public void inter_local(Graphics g)
	{
	    Count=370;
	    Count2=330;
	    for(j=0;j<10;j++)
		{
		    g.setColor(Color.red);
		    g.fillRect(Count,Count2,10,8);
		    Count=Count-29;
		    for(i=0;i<time;i++);
		} 
	    
	}

    /**
     * Zeroes the cursor and every code, while the name fields keep their last texts.
     */
    public void InitAllVars()
	{
	    Count   = 0;
	    Count2  = 0;
	    control = 0;
	    control_local = 0;
	    control_root  = 0;
	    control_interm = 0;
	}
    /**
     * Five red steps down-left by 29 and 18, from (195,205) to (79,277).
     */
    public void root_local(Graphics g)
	{
	    Count=195;
	    Count2=205;
	    for(j=0;j<5;j++)
		{
		    g.setColor(Color.red);
		    g.fillRect(Count,Count2,10,8);
		    Count=Count-29;
		    Count2=Count2+18;
		    for(i=0;i<time;i++);
		} 
	    
	}
    /**
     * Six green steps up-right by 29 and 20, from (50,275) to (195,175).
     */
    public void local_root(Graphics g)
	{
	    Count=50;
	    Count2=275;
	    for(j=0;j<6;j++)
		{
		    g.setColor(Color.green);
		    g.fillRect(Count,Count2,10,8);
		    Count=Count+29;
		    Count2=Count2-20;
		    for(i=0;i<time;i++);
		} 
	    
	}	
}
