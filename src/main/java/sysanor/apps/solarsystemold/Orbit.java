/*
 * Holds one body's orbit samples in a fixed-size array that InfoReader fills, along with the
 * timing values given at construction.
 */
package sysanor.apps.solarsystemold;

import android.content.Context;

public class Orbit
{
 public Body planet;	
 public double changeTime;
 public OrbitPoint[] orbitPoints;
 public double tempTime = 0;
 public int tempPoint = 0;
 public float timeScale;
 
 Orbit(Context activityContext, int numofpoints, Body planetname,double ct, float ts)
 {
   planet = planetname;
   changeTime = ct;
   timeScale = ts;
   orbitPoints = new OrbitPoint[numofpoints];
 }
}
