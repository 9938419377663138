import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Animates flow control between two hosts. A worker thread in run() advances the state and calls
 * repaint(). update() draws that state and also runs the consumer, so both threads change the
 * shared counters.
 */
public class FlowControl extends Applet implements ActionListener, Runnable {
    Dimension  offDimension;
    Image      offImage;
    Graphics   offGraphics;

    Thread t           = null; // Execution Thread

    int    runn        = 0;                       // 1 - Ready to run, 0 - Stop
    Button fast, slow, start, reset;
    MyChoice fileSize =  new MyChoice(new String[]{"4 Kbytes", "8 Kbytes", "16 Kbytes"}, new int[]{4, 8, 16}, 1);
    MyChoice bufferSize =  new MyChoice(new String[]{"2 Kbytes", "4 Kbytes", "8 Kbytes"}, new int[]{2, 4, 8}, 1);

    int    packetsCount    = 1;     // # of packets at the start
    int packetsLength      = 120;   // length per packet
    packet []Packets;               // Packets on the left
    packet []smallPackets;          // Data packets
    packet []rightPackets;          // Packets on the right
    packet []leftBufferPackets;
    packet []rightBufferPackets;
    int rightPacketsCount  = 0;     // Number of packets taken by the consumer on the right
    int    fps             = 30;    // delay between animation frames in ms
    final int BUFFERWIDTH  = 100;   // Width of the buffer
    int    wBufferPkg      = 0;     // Width of a buffer packet, set later from the buffer size
    int    smallPacketsFlag= 0;     // 1 - the data packet on the channel is shown, 0 - hidden
    int smallFlag          = 1;     // color of the data packet (sender/receiver), 1=blue, 0=red
    int    randomValue     = 0;     // decides when to take out a packet from right buffer
    int    pkgconsummed    = 0;     // flag for pkgconsumed message
    int    randomNumber    = 110;   // the random #from 1 to 250 assigned for data consumer, the random #ensures the data consumers' speed
    int    leftBuffCount   = 0;      // # of packets in the left buffer
    int rightBuffCount     = 0;     // # of packets in the right buffer
    int bufferCount        = 1;     // # of packets in the buffer
    int rightPacketsCounter= 0;     // # of packets to be received on the right
    int rightPaketsLength  = 0;     // length of a consumed packet on the right
    int addOnetoRightBuff  = 0;     // to move only one packet to the right buffer (to work in sync with smallpackets movement)
    int flagtosend         = 0;     // flag which tells when to take a packet from the left buffer
    int leftOrRight        = 1;     // flag that tell from which buffer to which buffer,1-left to right,0-right to left
    int WIN               = 0;      // free space advertised by the receiver buffer
    int SEQ               = 0;      // sum of sent data
    int bytes              = 1;     // bytes carried by the current segment
    int ACK               = 0;      // sum of acknowledged data
    int incrementSEQ       = 0;     // SEQ increment happens after some delay
    int sflag = 0;


    // Initialization
    public void init() {

        setLayout(null);
        setBackground(Color.white);

        // Sizes cover the largest choices. A 16 KB file over a 2 KB buffer gives 8 sender chunks,
        // a 16 KB file gives 8 consumed packets, and an 8 KB buffer gives 4 buffer slots.
        Packets   = new packet [8]; //left buffer packets
        rightPackets= new packet[8]; //right buffer packets

        smallPackets   = new packet[1]; //sender's buffer/reciever's buffer
        leftBufferPackets =new packet[4];
        rightBufferPackets =new packet[4];


        // Add buttons
        start = new Button("Start");
        start.setActionCommand("start");
        start.addActionListener(this);

        fast = new Button("Faster");
        fast.setActionCommand("fast");
        fast.addActionListener(this);
        fast.setEnabled(false);

        slow = new Button("Slower");
        slow.setActionCommand("slow");
        slow.addActionListener(this);
        slow.setEnabled(false);

        reset = new Button("Reset");
        reset.setActionCommand("reset");
        reset.addActionListener(this);



        // Set location & size
        start.setBounds(40,20,70,24);
        fast.setBounds(120,20,70,24);
        slow.setBounds(200,20,70,24);
        reset.setBounds(280,20,70,24);
        fileSize.setBounds(140,60,100,23);
        bufferSize.setBounds(140, 90, 100, 23);



        // Add
        add(start); add(fast); add(slow); add(reset); add(fileSize); add(bufferSize);
    }


    /**
     * Creates a thread when the applet starts. run() returns at once while runn is 0, so this
     * thread ends without drawing; the Start button creates the working thread.
     */
    public void start() {
        if (t == null) {
            t = new Thread (this);
            t.start();
        }
    }


    /**
     * Does one full transfer per call. The loop ends only after the consumer in update() has taken
     * rightPacketsCounter packets; then every field goes back to its start value.
     */
    public void run() {
        if(runn==1)

        {
            // 1 + floor(r * 250) with r in [0,1) gives 1 to 250.
            randomNumber=1+(int)(Math.random() * ((250-1)+1));  //1 to 250 range

            int fileSizeInt = fileSize.getVal();                         // get values from the choices
            int bufferSizeInt = bufferSize.getVal();
            // Splits the file into buffer-sized chunks, e.g. 16 KB over a 4 KB buffer gives 4
            // chunks of 30 px. If the buffer is not smaller, packetsCount stays 1 and the chunk
            // fills all 120 px.
            if(bufferSizeInt<fileSizeInt)
            {
                packetsCount=fileSizeInt/bufferSizeInt;

                packetsLength= 120/packetsCount;            //120 is the total height area on left
            }


            //initialize packets count
            for(int i=0; i<packetsCount; i++)
                Packets[i] = new packet(91, 170, packetsLength);


            // clearing screen and showing the movement
            repaint();

            try
            {
                Thread.sleep(1000);
            }
            catch (Exception e){};



            // Each buffer slot stands for 2 KB, and the buffer never holds more than the file,
            // e.g. a 16 KB file with a 4 KB buffer gives 2 slots of 50 px.
            if(bufferSizeInt<fileSizeInt)
                bufferCount=bufferSizeInt/2;
            else
                bufferCount=fileSizeInt/2;

            //left buffer packets
            wBufferPkg=BUFFERWIDTH/bufferCount;
            int leftBufferFlag=0;
            int l=0;   //distance travelled by the data packet
            // The first chunk leaves the sender box as its data enters the left buffer. update()
            // stops drawing the label on chunks whose x is no longer 91.
            Packets[leftBufferFlag].x=1000;       //move the packet off screen

            for(int n=0;n<bufferCount; n++)
            {
                leftBufferPackets [n]=new packet (43, 313, wBufferPkg);           //y of 313 places the packet inside the buffer box
                leftBuffCount++;                                //upto bufferCount
            }

            //show the filled left buffer
            repaint();


            try                                 // delay for packet generation
            {
                Thread.sleep(500);
            }

            catch (Exception e){};


            // The data packet starts at the left end of the channel, x 143.
            smallPackets[0] = new packet(143, 326, 0);
            smallPacketsFlag=1;


            // remove the packets
            for(int n=0;n<bufferCount ;n++)
            {
                leftBufferPackets [n].x=1000;       //move the packet off screen
                leftBuffCount--;                                //upto bufferCount=0

            }
            // The first segment carries the smaller of file and buffer, e.g. a 4 KB file with an 8
            // KB buffer gives 4096 bytes.
            if(fileSizeInt<bufferSizeInt)
                bytes=fileSizeInt*1024;
            else
                bytes=bufferSizeInt*1024;                                //bytes of the first segment
            leftOrRight=1;                                              // from left to right
            // movement of the packets
            while(l<260)
            {
                smallPackets[0].x+=5 ;
                smallFlag=1;                                     // for sender blue color

                repaint();
                try
                {
                    Thread.sleep (fps);
                }
                catch (Exception e){};
                l+=5;



            }
            //calculate bytes
            ACK+=bytes;
            SEQ+=bytes;
            bytes=1;

            // right buffer packets
            for(int n=0;n<bufferCount; n++)
            {
                rightBufferPackets [n]=new packet (433, 313, wBufferPkg);            //y of 313 places the packet inside the buffer box
                rightBuffCount++;
            }

            repaint();
            // One consumed packet per 2 KB of file: 4, 8 and 16 KB give 2, 4 and 8 packets of 60,
            // 30 and 15 px. update() has a drawing case for each count.
            rightPacketsCounter = fileSizeInt/2;
            rightPaketsLength= 120/rightPacketsCounter;

            // checking the flags
            while(rightPacketsCount < rightPacketsCounter)
            {

                //generates randomnumber
                if(randomValue>320)
                {
                    randomNumber=1+(int)(Math.random()*((250-1)+1));  //range is 1to250 for the random generated number
                    randomValue=0;
                }
                // update() clears sflag after each consumption, so every packet gets a fresh
                // random delay.
                if(sflag==0)
                {
                    randomNumber=1+(int)(Math.random()*((250-1)+1));  //range is 1to250 for the random generated number
                    randomValue=0;
                    sflag=1;
                }

                // Moves smallpackets from right to left
                leftOrRight=0;
                // Return trip carrying ACK and WIN. randomValue counts frames toward the
                // consumer's random target.
                while(l>0)
                {
                    smallPackets[0].x -=5;

                    // for receiver red color
                    smallFlag=0;
                    synchronized(this){randomValue++;}                      //advance the consumer counter
                    repaint();
                    try
                    {
                        Thread.sleep (fps);
                    }
                    catch (Exception e){};
                    l-=5;

                    // pause after data was consumed
                    if(pkgconsummed==1)
                    {
                        pkgconsummed=0;
                        try
                        {
                            Thread.sleep (1000);
                        }
                        catch (Exception e){};
                    }//pkg consum

                }//small counter


                // Once the last chunk has moved and the left buffer is empty, the channel packet
                // is hidden.
                if(leftBufferFlag >= packetsCount-1 && leftBuffCount==0)                					//nothing left to send
                {
                    smallPacketsFlag=0;
                    repaint();
                }
                // Refills the left buffer from the next chunk, reusing the slot objects by moving
                // them back to x 43.
                if(leftBuffCount==0){
                    leftBufferFlag++;                                           //get next packet
                    if(leftBufferFlag<packetsCount)
                    {
                        Packets[leftBufferFlag].x=1000;       //move the packet off screen
                        for(int y=0; y<bufferCount; y++)
                        {
                            leftBufferPackets [y].x=43;       //put the packet back into the left buffer
                            leftBuffCount++;
                        }
                    }
                }
                else if(flagtosend==1)
                {
                    flagtosend=0;
                    leftBuffCount--;                     //removal of packets from left buffer as its sent to right
                    repaint();
                    addOnetoRightBuff=1;
                    try
                    {
                        Thread.sleep (500);
                    }
                    catch (Exception e){};
                }
                // SEQ advances one round after the matching ACK, so the next forward segment shows
                // the new sequence number.
                if(incrementSEQ==1)
                {
                    incrementSEQ=0;

                    SEQ+=2048;
                }
                leftOrRight=1;
                while(l<260)
                {
                    smallPackets[0].x+=5;
                    smallFlag=1;                    //1 for sender blue
                    repaint();
                    try
                    {
                        Thread.sleep (fps);
                    }
                    catch (Exception e){};
                    l+=5;
                    // advance the consumer counter
                    synchronized(this){randomValue++;}
                    // after pkg is successfully consumed and before the new one set in,it will make a time delay
                    if(pkgconsummed==1)
                    {
                        pkgconsummed=0;
                        try
                        {
                            Thread.sleep (1000);
                        }
                        catch (Exception e){};
                    }//pkg consum

                }//small couner


                //data packet reached the right buffer
                if(addOnetoRightBuff==1  && rightBuffCount < rightPacketsCounter)
                {

                    // acknowledge the received packet
                    ACK+=2048;

                    incrementSEQ=1;

                    synchronized(this){rightBuffCount++;}
                    addOnetoRightBuff=0;
                    repaint();
                    try
                    {
                        Thread.sleep (500);
                    }
                    catch (Exception e){};

                }//add one


                //conditions for flowcontrol
                if(bufferCount - rightBuffCount >0)
                {
                    if(leftBuffCount >0)
                    {
                        flagtosend=1;
                        bytes=2048;
                    }
                    else
                    {
                        bytes=1;

                    }
                    WIN =(bufferCount - rightBuffCount)*2048; //2048 bytes per free buffer packet
                }//buff cont-rcv buff count > 0
                else
                {
                    bytes=1;
                    WIN = 0;

                }//buff cont-rcv buff count > 0

            }//while right packet count is done

            repaint();
            try
            {
                Thread.sleep (4000);
            }                                     //make the user to see the final result
            catch (Exception e){};

            //Set variables to initial values
            packetsCount     = 1;
            packetsLength     = 120;
            t             = null;
            runn        = 0;



            rightPacketsCount   = 0;
            randomNumber    =   110;
            fps         = 30;
            flagtosend          = 0;
            wBufferPkg          = 0;
            smallPacketsFlag    = 0;
            smallFlag           = 1;
            WIN           = 0;
            SEQ           = 0;
            bytes           = 1;
            ACK           = 0;
            incrementSEQ        = 0;
            randomValue         = 0;
            leftOrRight         = 1;
            pkgconsummed        = 0;
            leftBuffCount       = 0;
            rightBuffCount      = 0;
            bufferCount         = 1;
            rightPacketsCounter = 0;
            rightPaketsLength   = 0;
            addOnetoRightBuff   = 0;
            sflag               = 0;



            //Reset the buttons to initial states
            start.setLabel("Start");
            start.setActionCommand("start");
            fast.setEnabled(false);
            slow.setEnabled(false);


            // set the packets to null
            for(int i = 0; i < 8; i++) if (Packets[i] != null) Packets[i] = null;
            for(int i = 0; i < 8; i++) if (rightPackets[i] != null) rightPackets[i] = null;
            for(int i = 0; i < 1; i++) if (smallPackets[i] != null) smallPackets[i] = null;
            for(int i=0; i<4 ; i++)if  (leftBufferPackets[i]!=null)leftBufferPackets[i]=null;
            for(int i=0; i<4 ; i++)if  (rightBufferPackets[i]!=null)rightBufferPackets[i]=null;

            // Auto-Repaint
            repaint();
            try {Thread.sleep(100);} catch (Exception e) {};

        }//runn

    }//run


    /**
     * paint() only delegates. update() redraws everything into an off-screen image, so AWT's
     * default clearing is skipped and frames do not flicker.
     */
    public void paint (Graphics g) { update(g); }

    public synchronized void update (Graphics g) {

        // The size is fixed at 600 x 500 whatever size() returns, so the off-screen image is built
        // once and reused.
        Dimension d = size();

        d.width  = 600;
        d.height = 500;


        // offGraphics is checked first, so offDimension is never read before it is set.
        if ((offGraphics == null) || d.width != offDimension.width || d.height != offDimension.height) { //Initiate off-screen double-buffering
            offDimension = d;
            offImage     = createImage(d.width, d.height);
            offGraphics  = offImage.getGraphics();
        }


        offGraphics.setColor (Color.white);
        offGraphics.fillRect(0, 0, d.width, d.height);
        offGraphics.setColor (Color.black);

        // labels of the choices
        offGraphics.drawString("File Size",40,75);
        offGraphics.drawString("Buffer Size",40,105);

        // host A boxes
        offGraphics.fillRect(40, 160, 103, 3);
        offGraphics.fillRect(40, 160, 3, 140);
        offGraphics.fillRect(143, 160, 3, 140);
        offGraphics.fillRect(40, 297, 103, 3);
        offGraphics.fillRect(91, 170, 45, 1);
        offGraphics.fillRect(91, 170, 1, 120);
        offGraphics.fillRect(136, 170, 1, 120);
        offGraphics.fillRect(91, 289, 45, 1);  //vertical length 120
        offGraphics.fillRect(40, 310, 103, 3);  //buffer box top
        offGraphics.fillRect(40, 310, 3, 40);
        offGraphics.fillRect(143, 310, 3, 40);
        offGraphics.fillRect(40, 347, 103, 3);  //buffer box bottom

        // host B boxes
        offGraphics.fillRect(430, 160, 103, 3);
        offGraphics.fillRect(430, 160, 3, 140);
        offGraphics.fillRect(533, 160, 3, 140);
        offGraphics.fillRect(430, 297, 103, 3);
        offGraphics.fillRect(481, 170, 45, 1);
        offGraphics.fillRect(481, 170, 1, 120);
        offGraphics.fillRect(526, 170, 1, 120);
        offGraphics.fillRect(481, 289, 45, 1);
        offGraphics.fillRect(430, 310, 103, 3);
        offGraphics.fillRect(430, 310, 3, 40);
        offGraphics.fillRect(533, 310, 3, 40);
        offGraphics.fillRect(430, 347, 103, 3);


        offGraphics.fillRect(143,323,287,3); //channel top
        offGraphics.fillRect(143,335,287,3); //channel bottom

        offGraphics.drawString("Host A",75,153);   //left half HostA
        offGraphics.drawString("Host B",465,153);

        //left buffer packets
        if (runn == 1) {

            // Sent chunks sit at x 1000, so the first chunk still at 91 carries the label.
            int vflag=0;        //1 once the KB label on the left has been drawn
            offGraphics.setColor (Color.blue);
            for(int i=0; i<packetsCount; i++){
                if(vflag==0 && Packets[i].x == 91)                  //label the first packet still on screen
                {
                    vflag=1;
                    offGraphics.drawString (((packetsCount-i)*fileSize.getVal()/packetsCount) + "",Packets[i].x-35, Packets[i].y + packetsLength*i+10);
                    offGraphics.drawString ("KB",Packets[i].x-20, Packets[i].y + packetsLength*i+10);     //KB

                }
                // Chunks stack downward by packetsLength, e.g. 4 chunks of 30 px at y 170, 200,
                // 230 and 260.
                offGraphics.fillRect (Packets[i].x, Packets[i].y + packetsLength*i, 45, Packets[i].height);  //left packet
            }//for packetscnt
            if(vflag==0)                                                            //no packet left on the sender
                offGraphics.drawString ("0 KB",59, 290);



            // Slots are drawn side by side, wBufferPkg apart. The height field sets the drawn
            // width and 34 is the drawn height.
            for (int n=0; n< leftBuffCount; n++)
                offGraphics.fillRect(leftBufferPackets[n].x + wBufferPkg*n, leftBufferPackets[n].y,  leftBufferPackets[n].height,34); //packet in the left buffer


            //right buffer packets
            for (int nn=0; nn<rightBuffCount; nn++)
            {
                offGraphics.fillRect(rightBufferPackets[nn].x + wBufferPkg*nn, rightBufferPackets[nn].y,  rightBufferPackets[nn].height,34); //packet in the right buffer
            }
            int vv=303;  //y of the KB label on the right

            if(rightPacketsCount>0)
            {
                // Consumed packets stack upward from the box bottom at 290, e.g. 4 packets of 30
                // px at y 260, 230, 200 and 170. vv keeps the top one for the label.
                for(int t=0; t<rightPacketsCount; t++)
                {
                    if(rightPacketsCounter<=1)  //fill
                    {
                        offGraphics.fillRect (rightPackets[t].x ,170-120*t, 45,120);          //filled data packets
                        vv= 170-120*t+0;
                    }
                    else if(rightPacketsCounter==2)
                    {
                        offGraphics.fillRect (rightPackets[t].x , 230-60*t, 45,60);
                        vv= 230-60*t+0;
                    }
                    else if(rightPacketsCounter==4)
                    {
                        offGraphics.fillRect (rightPackets[t].x , 260-30*t, 45, 30);
                        vv=260-30*t+0;
                    }
                    else if(rightPacketsCounter==8)
                    {
                        offGraphics.fillRect (rightPackets[t].x , 275 -15*t, 45, 15);
                        vv=275 -15*t+0 ;
                    }
                }//fill

                // A two-digit value starts 4 px further left so it stays clear of the KB text.
                if(rightPacketsCount*2<10)      //single digit KB value
                {
                    offGraphics.drawString ((rightPacketsCount*2) + "",(rightPackets[rightPacketsCount-1].x)-33, vv+10);
                }
                else
                {
                    offGraphics.drawString((rightPacketsCount*2) + "",(rightPackets[rightPacketsCount-1].x)-37, vv+10);  //two digit KB value
                }

                offGraphics.drawString("KB",(rightPackets[rightPacketsCount-1].x)-20, vv+10);
            }//rightpktcount
            else
            {
                offGraphics.drawString("0",448, 290);
                offGraphics.drawString("KB",461, 290);
            }
        }//runn

        // the consumer takes a packet from the right buffer when the counter reaches the random number,
        // once per number: sflag stays 0 until run() draws the next one
        if(randomValue == randomNumber && sflag == 1)
        {
            if( rightBuffCount  > 0)
            {

                rightBuffCount--;
                sflag=0;
                rightPackets[rightPacketsCount]  = new packet(481, 1, rightPaketsLength);    //consumed data packet shown on the right
                rightPacketsCount++;


                offGraphics.setColor(Color.red);
                offGraphics.drawString("Data Consumed",305,220);
                offGraphics.drawString(" by consumer",305,234);
                pkgconsummed=1;

            }
            else
            {
                // With the buffer empty, the counter restarts so it can reach the target again.
                randomValue=0;             //right buffer empty, start counting again
            }

        }
        offGraphics.setColor(Color.blue);  // reset the color

        // Small packets
        if(smallPacketsFlag == 1)
        {
            if(smallFlag ==1){
                offGraphics.setColor (Color.blue);
            }
            else{
                offGraphics.setColor (Color.red);
            }
            offGraphics.fillRect (smallPackets[0].x, smallPackets[0].y, 30, 9);
            offGraphics.setColor (Color.black);


            // Forward trips show the segment size and SEQ in the upper box; return trips show ACK
            // and WIN in the lower box.
            if(leftOrRight==1)
            {
                offGraphics.fillRect(200,270,180,2);  //upper box top
                offGraphics.fillRect(200,310,182,2);  //upper box bottom
                offGraphics.fillRect(200,270,2,40);  //vertical lines
                offGraphics.fillRect(290,270,2,40);
                offGraphics.fillRect(380,270,2,40);
                offGraphics.setColor(Color.blue);
                if(bytes==1)
                {
                    offGraphics.drawString(bytes+"",235,295);     //byte is only in singular form
                    offGraphics.drawString("byte",250,295);
                }
                else
                {
                    offGraphics.drawString(bytes+"",210,295);
                    offGraphics.drawString("bytes",250,295);
                }
                offGraphics.drawString("SEQ =",300,295);
                offGraphics.drawString((SEQ)+"",340,295);

            }// leftright=1
            else
            {
                offGraphics.fillRect(200,350,180,2);  //lower box top
                offGraphics.fillRect(200,390,182,2);    //lower box bottom
                offGraphics.fillRect(200,350,2,40);     //bracket lines
                offGraphics.fillRect(290,350,2,40);
                offGraphics.fillRect(380,350,2,40);
                offGraphics.setColor(Color.blue);
                offGraphics.drawString("ACK =",210,375);    //placed in the second box for right to left packets
                offGraphics.drawString((ACK)+"",250,375);
                offGraphics.drawString("WIN =",300,375);
                offGraphics.drawString((WIN)+"",340,375);

            }//else leftright=1

        }//smallpktflag

        g.drawImage (offImage, 0, 0, this);
    }//update


    // Handling action events of the buttons
    public void actionPerformed (ActionEvent e) {

        String aEvent = e.getActionCommand();



        if (aEvent == "start") {         // start button is pressed

            runn = 1;                        // set the variable to ready to run state
            repaint();
            start.setLabel("Stop");          // flip the start button to become a stop button
            start.setActionCommand ("stop");
            fast.setEnabled(true);           // enable all other buttons
            slow.setEnabled(true);

            // Each Start builds a new worker. run() does one transfer and restores the fields when
            // it ends.
            t = new Thread (this);           // start animation
            t.start();



        }

        else if (aEvent == "stop") {     // stop button is pressed

            // Pause suspends the worker where it is; Resume continues it from that point.
            start.setLabel("Resume");        // change the the resume button
            start.setActionCommand ("resume");
            fast.setEnabled(false);      // disable the speed buttons
            slow.setEnabled(false);
            repaint();
            t.suspend();



        }

        else if (aEvent == "resume") {     // resume button is pressed

            fast.setEnabled(true);
            slow.setEnabled(true);
            // The button keeps the stop command, so pressing it again pauses once more.
            start.setLabel("Pause");
            start.setActionCommand ("stop");
            t.resume();

        }

        else if(aEvent == "reset") {    // reset button is pressed


            // Ends the worker and restores every field to its start value, matching the reset at
            // the end of run().
            if (t != null) t.stop();
            t = null;

            //Set variables to initial values

            runn             = 0;
            packetsCount     = 1;
            packetsLength     = 120;

            rightPacketsCount   = 0;
            randomNumber    =   110;
            fps         = 30;
            wBufferPkg          = 0;
            smallPacketsFlag    = 0;
            smallFlag           = 1;
            leftOrRight                 = 1;
            randomValue         = 0;
            WIN        = 0;
            SEQ       = 0;
            bytes           = 1;
            ACK           = 0;
            incrementSEQ        = 0;
            flagtosend          = 0;
            pkgconsummed        = 0;
            leftBuffCount       = 0;
            rightBuffCount      = 0;
            bufferCount         = 1;
            rightPacketsCounter  = 0;
            rightPaketsLength   = 0;
            addOnetoRightBuff   = 0;
            sflag                   = 0;



            //Reset the buttons to initial states
            start.setLabel("Start");
            start.setActionCommand("start");
            fast.setEnabled(false);   //disable
            slow.setEnabled(false);


            // set the packets to null
            for(int i = 0; i < 8; i++) if (Packets[i] != null) Packets[i] = null;    //send data
            for(int i = 0; i < 8; i++) if (rightPackets[i] != null) rightPackets[i] = null;  //right recieve data
            for(int i = 0; i < 1; i++) if (smallPackets[i] != null) smallPackets[i] = null;  //smallpackets-data packets
            for(int i=0; i<4 ; i++)if  (leftBufferPackets[i]!=null)leftBufferPackets[i]=null;
            for(int i=0; i<4 ; i++)if  (rightBufferPackets[i]!=null)rightBufferPackets[i]=null;


            // Auto-Repaint
            repaint();

            try {Thread.sleep(100);} catch (Exception e1) {};


        }

        else if(aEvent == "fast") {    // faster button is pressed

            // fps is the frame delay in ms, so lowering it speeds the animation. Steps of 2 from
            // 30 reach the limit of 10 after 10 presses.
            fps-=2;                       //increase the speed
            slow.setEnabled(true);

            if(fps<=10)
                fast.setEnabled(false);    //if fps<=10, disable button
            else
                fast.setEnabled(true);   //otherwise keep it enabled
        }

        else if(aEvent == "slow") {    // slower button is pressed

            // Five presses from 30 reach the limit of 40.
            fps+=2;
            fast.setEnabled(true);

            if(fps>=40)
                slow.setEnabled(false);  //if fps>=40, disable button
            else
                slow.setEnabled(true);
        }

    }

}
