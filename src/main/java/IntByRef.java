// This is a class that simulates an integer passed by reference:
//
// IntByRef val = new IntByRef (10);   // val = 10                 
// Function(val);
//
// void Function(IntByRef val) {  // val = 10
//     int i = val.Get();
//     i = i * 50;
//     val.Set(i);                                                       
// }                                  // val = 500       

class IntByRef 
{

	/**
	 * Changes made through Set are seen by every holder of this object, as the example shows.
	 */
	private int value;

	IntByRef (int value) 						
	{
		this.value = value;
	}


	void Set (int value)
	{
		this.value = value;
	}


	int Get ()
	{
		return value;
	}


}
