package sysanor.apps.solarsystemold;

 /**
  * One orbit sample. position holds x, y, z, which InfoReader derives from radious, lon and lat.
  */
 public class OrbitPoint
 {
  public float radious;
  public float velocity;
  public float lat;
  public float lon;
  public float[] position = new float[3]; 
  
  OrbitPoint()
  {
    	 
  }
 }
