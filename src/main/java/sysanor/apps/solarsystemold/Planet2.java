/*
 * Builds a closed orbit path for one body from sampled data in a raw resource instead of from
 * formulas. The constructor stores display and timing settings, creates an Orbit, and has
 * InfoReader fill its points. init then copies the first 365 point positions, scaled by 500, into
 * a direct FloatBuffer with one extra closing vertex. The order matters, because init reads
 * orbit.orbitPoints, which only the InfoReader call just before it fills.
 */
package sysanor.apps.solarsystemold;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Planet2 {

	
	FloatBuffer m_PositionsOrbit;
	public float rotation;
	public float timeScale;
	public double planetTimer;
	public double fullRotDuration ;
	public double addToRotation;
	public double changePointDuration;
	public Planet2 mainPlanet;
	public float radio;
	public float orbitFactor;
	public float r;
	public float g;
	public float b;
	int m_Stacks;
	int m_Slices;
	public boolean ismoon;
	float m_Radius;
	float m_Squash;
	float m_Scale;
	float tempradius;
	String name;
	int index;
	Orbit orbit;
	public float axisAngle;
	float angle2;

	public Planet2(int stacks, int slices, float radius, float squash, Context context,   String nm,  int indx, int points, Body plbody, float axisAngle,
			float radio, float rotation, float r, float g, float b, float timeScale, double changePointDuration, double fullRotDuration, int resource,
			boolean ismoon, Planet2 mainplanet, float of) 
	{
		
		name = nm;
		index = indx;
		this.axisAngle = axisAngle;
		m_Stacks = stacks;
		m_Slices = slices;
		this.radio = radio;
		m_Radius = radius;
		this.orbitFactor = of;
		this.mainPlanet = mainplanet;
		this.ismoon = ismoon;	
		this.rotation = rotation;
		this.timeScale = timeScale;
		this.fullRotDuration = fullRotDuration;
		// Degrees per time unit for one full turn: fullRotDuration 24 gives 15, and 0 gives
		// Infinity because this is double division.
		this.addToRotation = 360.0d/fullRotDuration;
		this.changePointDuration = changePointDuration;
		this.r = r;
		this.g = g;
		this.b = b;
		m_Squash = squash;
		this.orbit = new Orbit(context, points, plbody, changePointDuration, timeScale);
		InfoReader.readTextFileFromRawResource(context, resource, orbit, ismoon, orbitFactor);
		init(m_Stacks, m_Slices, radius, squash, context, indx);
	}
	
	
	private void init(int stacks, int slices, float radius, float squash, Context context, int planetIndex){

		// 366 triples: 365 samples plus one closing vertex. The resource must supply at least 365
		// lines, or orbitPoints[j] is null and init throws.
		float[] posorb = new float[366*3];

        m_Scale = radius;
        m_Squash = squash;
        m_Stacks = stacks;
        m_Slices = slices;
    	int j, pindex;
    	
    	
        
        pindex = 0;
        for(j=0; j<365; j++)
        {
            // Positions are scaled by 500, so an x of 0.02 becomes 10.
            posorb[pindex]   = orbit.orbitPoints[j].position[0]*500;
            posorb[pindex+1] = orbit.orbitPoints[j].position[1]*500;
            posorb[pindex+2] = orbit.orbitPoints[j].position[2]*500;
            pindex=pindex+3;
           }
        if(index!=9) // close the orbit loop on the first point
        {
           // Repeating the first vertex at the end makes a drawn line strip return to its start.
           posorb[365*3] = posorb[0];
           posorb[365*3+1] = posorb[1];
           posorb[365*3+2] = posorb[2];
        }
        else
        	{
        	 // end slightly offset from the last orbit point
        	 posorb[pindex] = posorb[pindex-3] + 0.0000001f;
        	 posorb[pindex+1] = posorb[pindex-2] + 0.0000001f;
        	 posorb[pindex+2] = posorb[pindex-1] + 0.0000001f;
        	}
  
    	
    	
    	m_PositionsOrbit =  makeFloatBuffer(posorb);
	}

	

	protected static FloatBuffer makeFloatBuffer(float[] arr)
	{
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(arr);
		fb.position(0);
		return fb;
	}
}
