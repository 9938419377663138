// Position and speed of a moving object
class Instance {

    /**
     * Plain fields with no behaviour; any caller may read or change them.
     */
    int   X; 
    int   Y;
    int speed;

}
