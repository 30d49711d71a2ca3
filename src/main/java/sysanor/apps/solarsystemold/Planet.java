/*
 * Builds a closed ring of orbit positions for one body by stepping a calendar from a fixed start
 * date and evaluating getLongitude at each step, then packs the positions into a direct
 * FloatBuffer. getLongitude computes an ecliptic longitude in degrees, either from orbital
 * elements solved through Kepler's equation or, for index 9, from a periodic series. As a side
 * effect it leaves a scaled distance in tempradius and a latitude in angle2, and init reads both
 * right after each call. The constructor stores its arguments and runs init once, so
 * m_PositionsOrbit is ready when construction returns. The planet index selects the element set,
 * the time step and any fixed radius.
 */
package sysanor.apps.solarsystemold;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Planet {

	
	FloatBuffer m_VertexData; 
	FloatBuffer m_NormalData;
	FloatBuffer m_TextureData;
	FloatBuffer m_ColorData;
	FloatBuffer m_AxisData;
	FloatBuffer m_AxisColor;
	FloatBuffer m_ColorOrbit;
	/**
	 * Filled by init with 361 xyz triples and rewound to position 0.
	 */
	FloatBuffer m_PositionsOrbit;
	int m_Stacks;
	int m_Slices;
	float m_Radius;
	float m_Squash;
	float m_Scale;
	/**
	 * tempradius and angle2 are outputs of getLongitude, a scaled distance and a latitude in
	 * degrees, and each call overwrites them.
	 */
	float tempradius;
	String name;
	int index;
	float angle2;

	public Planet(int stacks, int slices, float radius, float squash, Context context, String nm, int indx)
	{
		
		name = nm;
		index = indx;
		m_Stacks = stacks;
		m_Slices = slices;
		m_Radius = radius;
		m_Squash = squash;
		
		// Runs init, so the orbit buffer is built eagerly; init also copies radius into m_Scale.
		init(m_Stacks, m_Slices, radius, squash, context, indx);
	}
	
	
	/**
	 * Samples 360 dates that start at midnight of the start date in the default time zone;
	 * planetIndex picks both the formulas used and the step between samples.
	 */
	private void init(int stacks, int slices, float radius, float squash, Context context, int planetIndex){

		// 361 xyz triples: 360 samples plus one closing vertex at offset 1080 (360*3) that repeats
		// the first sample.
		float[] posorb = new float[(4*90+1)*3];

        m_Scale = radius;
        m_Squash = squash;
        m_Stacks = stacks;
        m_Slices = slices;
    	int j, pindex;
    	
    	
        
    	// If parsing failed, c would keep the current time from Calendar.getInstance, and sampling
    	// would start from now.
    	String dt = "2013-01-01";  // Start date
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    	Calendar c = Calendar.getInstance();
    	try
    	{
    	 c.setTime(sdf.parse(dt));
    	}
    	catch(ParseException e)
    	{
    		e.printStackTrace();
    	}
 	    	
        pindex = 0;
        // j only counts the 360 passes and marks the first one; samples are still written forward
        // from pindex 0.
        for(j=359; j>=0; j--)
        {
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Minutes are not passed on, so getLongitude sees whole hours only: one 351-minute
            // step from 00:00 lands at 05:51 and is passed as hour 5.
            int hour = c.get(Calendar.HOUR_OF_DAY);
            // getLongitude also sets tempradius and angle2, which the next lines read, so it must
            // run first.
            float angle = getLongitude(planetIndex, year, month, day, hour);
			// Spherical to Cartesian with an extra factor 10: lon 0, lat 0 and tempradius 2 give
			// (20, 0, 0); z is negated like in InfoReader.
			posorb[pindex]   = (float) (Math.cos(Math.toRadians(angle))*tempradius*10);
            posorb[pindex+1] =  (float) (Math.sin(Math.toRadians(angle2))*tempradius*10);
            posorb[pindex+2] =  (float) (-Math.sin(Math.toRadians(angle))*tempradius*10);
            // The condition reduces to planetIndex >= 11; those bodies are drawn on a flat ring
            // with y forced to 0.
            if(planetIndex==11 || planetIndex==12 || planetIndex==13 
    				|| planetIndex==14 || planetIndex > 14 )
    			posorb[pindex+1] = 0;
            // The first sample also fills the closing vertex; for any coordinate larger than about
            // 0.002 in magnitude, subtracting 1e-10 rounds back to the same float, so the ring
            // ends where it began.
            if(j==359)
            {
            	posorb[90*12+0]   = (float) (Math.cos(Math.toRadians(angle))*tempradius*10)-0.0000000001f;
            	posorb[90*12+1] =  (float) (Math.sin(Math.toRadians(angle2))*tempradius*10)-0.0000000001f;
            	posorb[90*12+2] =  (float) (-Math.sin(Math.toRadians(angle))*tempradius*10)-0.0000000001f;
            	
            if(planetIndex==11 || planetIndex==12 || planetIndex==13 
        				|| planetIndex==14 || planetIndex > 14 )
            	posorb[90*12+1] = 0;
            }
            
           pindex=pindex+3;
           
           
           
           // The step sets how much of the orbit the 360 samples span: index 3 steps one day, so
           // 360 days; index 1 steps 351 minutes, about 87.75 days; index 9 steps 248 days, 89280
           // days in all; indices 10 and up step 110 minutes, 27.5 days. Index 0 or a negative
           // index adds nothing, so every sample repeats the start date.
           if(planetIndex==1)
           c.add(Calendar.MINUTE, 351);
           if(planetIndex==2)
           c.add(Calendar.MINUTE, 893);
           if(planetIndex==3)
            c.add(Calendar.DAY_OF_MONTH, 1);
           if(planetIndex==4)
        	c.add(Calendar.MINUTE, 2707);
           if(planetIndex==5)
        	c.add(Calendar.DAY_OF_MONTH, 12);
           if(planetIndex==6)
         	c.add(Calendar.DAY_OF_MONTH, 30);
           if(planetIndex==7)
              c.add(Calendar.DAY_OF_MONTH, 85);
           if(planetIndex==8)
              c.add(Calendar.DAY_OF_MONTH, 165);
           if(planetIndex==9)
              c.add(Calendar.DAY_OF_MONTH, 248);
           if(planetIndex==10)
          	c.add(Calendar.MINUTE, 110);
           if(planetIndex==11)
               c.add(Calendar.MINUTE, 110);
           if(planetIndex==12)
               c.add(Calendar.MINUTE, 110);
           if(planetIndex==13)
               c.add(Calendar.MINUTE, 110);
           if(planetIndex==14)
               c.add(Calendar.MINUTE, 110);
           if(planetIndex > 14)
               c.add(Calendar.MINUTE, 110);
 	                 
            sdf.format(c.getTime());
           }
    	
    	
    	
    	
    	
  
    	
    	// makeFloatBuffer copies posorb, so the local array is not needed afterwards.
    	m_PositionsOrbit =  makeFloatBuffer(posorb);
	}

	
	/**
	 * Returns the longitude in degrees and sets tempradius and angle2, so callers must read those
	 * before the next call; UT is the hour of day.
	 */
	public float getLongitude(int planetindex, int y, int m, int da, float UT)
	{
		float r,w,N,i,a,e,M,P,Pi,E,d,xv,yv,v,E1,RA,lonecl,S,Decl,latecl;
		Pi=(float) Math.PI;
		// Integer day count: all terms are int arithmetic before the result is stored in float.
		// For 2013-01-01: 2013*367 = 738771, ((1+9)/12+2013)*7/4 = 3522, 1*275/9 = 30, so d =
		// 738771 - 3522 + 30 + 1 - 730530 = 4750.
		d=y*367-((m+9)/12+y)*7/4+m*275/9+da-730530;
		// The hour becomes a fraction of a day: hour 12 adds 0.5.
		d = (float) (d+UT/24.0);
		// Index 9 uses a periodic series in P and S instead of orbital elements, and gets the same
		// 180 added to its longitude. Its distance is still scaled by 8 and then by 6, like other
		// indices below 10.
		if(planetindex==9)
		{
		// S and P are angles in degrees that grow linearly with d, and each sine and cosine term
		// converts them to radians.
		S=50.03f+0.033459652f*d;
		P=238.95f+0.003968789f*d;
        lonecl = (float) (238.9508+0.00400703*d-19.799*Math.sin(Math.toRadians(P))+19.848*Math.cos(Math.toRadians(P))+0.897*Math.sin(2*Math.toRadians(P))-4.956*Math.cos(2*Math.toRadians(P))+0.610
          *Math.sin(3*Math.toRadians(P))+1.211*Math.cos(3*Math.toRadians(P))-0.341*Math.sin(4*Math.toRadians(P))-0.190*Math.cos(4*Math.toRadians(P))+0.128*Math.sin(5*Math.toRadians(P))-0.034
          *Math.cos(5*Math.toRadians(P))-0.038*Math.sin(6*Math.toRadians(P))+0.031*Math.cos(6*Math.toRadians(P))+0.020*Math.sin(Math.toRadians(S)-Math.toRadians(P))-0.010*Math.cos(Math.toRadians(S)-Math.toRadians(P)));
        latecl= (float) (-3.9082-5.453*Math.sin(Math.toRadians(P))-14.975*Math.cos(Math.toRadians(P))+3.527*Math.sin(2*Math.toRadians(P))+1.673*Math.cos(2*Math.toRadians(P))-1.051
          *Math.sin(3*Math.toRadians(P))+0.328*Math.cos(3*Math.toRadians(P))+0.179*Math.sin(4*Math.toRadians(P))-0.292*Math.cos(4*Math.toRadians(P))+0.019*Math.sin(5*Math.toRadians(P))+0.100
          *Math.cos(5*Math.toRadians(P))-0.031*Math.sin(6*Math.toRadians(P))-0.026*Math.cos(6*Math.toRadians(P))+0.011*Math.cos(Math.toRadians(S)-Math.toRadians(P)));
        // If every periodic term were 0, r would be 40.72, and after the factors 8 and 6
        // tempradius would be 1954.56.
        r= (float) (40.72+6.68*Math.sin(Math.toRadians(P))+6.90*Math.cos(Math.toRadians(P))-1.18*Math.sin(2*Math.toRadians(P))-0.03*Math.cos(2*Math.toRadians(P))+0.15*Math.sin(3*Math.toRadians(P))-0.14
          *Math.cos(3*Math.toRadians(P)));
        RA = lonecl+180;
        if(lonecl>360)lonecl-=360;
        if(lonecl<0)	   lonecl+=360;    
        angle2 = latecl;
        r=r*8;
        tempradius=(float)(r*6);
		}
		else
		{
        // Each case sets the element values used below: N, i, w and M are angles in degrees, a
        // scales the orbit and e is the eccentricity; most of them drift linearly with d.
        switch(planetindex)
        {	
            case 1:
            	 N = 48.3313f+3.24587E-5f*d;
                 i = 7.0047f+5.00E-8f*d;
                 w = 29.1241f+1.01444E-5f*d;
                 a = 0.387098f;
                 e = 0.205635f+5.59E-10f*d; 
                 M = 168.6562f+4.0923343f*d;	      		
            	break;
            case 2:
            	N = 76.6799f+2.46590E-5f*d;
            	i = 3.3946f+2.75E-8f*d;
            	w = 54.8910f+1.38374E-5f*d;
            	a = 0.72333f;
            	e = 0.006773f-1.302E-9f*d; 
            	M = 48.0052f+1.6021302f*d;
            break;
            case 3:
                N = 0;
                i = 0;
                w =     282.9404f+4.70935E-5f*d;
                a =     1.0f;
                e =     0.016709f-1.151E-9f*d;
                M =     356.0470f+0.9856002585f*d;
                break;
            case 4:
                N = 49.5574f+2.11081E-5f*d;
                i = 1.8497f-1.78E-8f*d; 
                w =     286.5016f+2.92961E-5f*d;
                a =     1.523688f;
                e =     0.093405f+2.516E-9f*d;
                M =     18.6021f+0.5240207766f*d;
            break;
            case 5:
            	N = 100.4542f+2.76854E-5f*d;
                i = 1.3030f-1.557E-7f*d; 
                w =     273.8777f+1.64505E-5f*d;
                a =     5.20256f;
                e =     0.048498f+4.469E-9f*d;
                M =     19.8950f+0.0830853001f*d;
                break;
            case 6:
            	N = 113.6634f+2.38980E-5f*d;
                i = 2.4886f-1.081E-7f*d; 
                w =     339.3939f+2.97661E-5f*d;
                a =     9.55475f;
                e =     0.055546f-9.499E-9f*d;
                M =     316.9670f+0.0334442282f*d;
                break;
            case 7:
            	N = 74.0005f+1.39780E-5f*d;
                i = 0.7733f+1.9E-8f*d; 
                w =     96.6612f+3.05650E-5f*d;
                a =     19.18171f-1.55E-8f*d;
                e =     0.047318f+7.45E-9f*d;
                M =     142.5905f+0.011725806f*d;
                break;
            case 8:
            	N = 131.7806f+3.0173E-5f*d;
                i = 1.7700f-2.55E-7f*d; 
                w =     272.8461f-6.027E-6f*d;
                a =     30.05826f+3.313E-8f*d;
                e =     0.008606f+2.15E-9f*d;
                M =     260.2471f+0.005995147f*d;
                break;
            // Indices 10 to 35 use the same values as the default case, so for them only the fixed
            // distances assigned after r is computed tell them apart.
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:	
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            	N = 125.1228f - 0.0529538083f * d;
                i = 5.1454f;
                w = 318.0634f + 0.1643573223f * d;
                a = 60.2666f;
                e = 0.0549f;
                M = 115.3654f + 13.0649929509f * d;
            	break;
            default:
                N = 125.1228f-0.0529538083f*d;
                i = 5.1454f;
                w = 318.0634f+0.1643573223f*d;
                a =     60.2666f;
                e = 0.0549f;
                M = 115.3654f+13.0649929509f*d;
                break;
        }
        
        // Reduces M into [0, 360): 725 becomes 725 - 2*360 = 5; the extra check catches floats
        // that round just below 0.
        M = M-(float) Math.floor(M/360)*360;
        if(M<0)M+=360;

       
        // E is a first guess at the eccentric anomaly in degrees, with e turned into degrees by
        // 180/Pi; E1 then applies one Newton step to E - e*sin(E) = M, and no further iteration is
        // done.
        E=(float) (M+(180/Pi)*e*Math.sin(Math.toRadians(M))*(1+e*Math.cos(Math.toRadians(M))));
        E1=(float) (E-((E-(180/Pi)*e*Math.sin(Math.toRadians(E))-M)/(1-e*Math.cos(Math.toRadians(E)))));
        // evaluate xv and yv.

        xv = (float) (a*(Math.cos(Math.toRadians(E1))-e));
        // xv and yv give the position in the orbital plane with the focus at the origin; the
        // sqrt(1-e*e) factor flattens the circle into the ellipse.
        yv = (float) (a*((Math.sqrt(1.0-e*e)*(Math.sin(Math.toRadians(E1))))));

        
         //compute argument of true anomaly (v) and radius vector (r).
        // v is in radians, unlike N, w and i, which are converted where they are used below.
        v = (float) Math.atan2(yv,xv);
        r = (float) Math.sqrt(xv*xv+yv*yv);
        // Only index 10 keeps a computed distance above 9; with a = 60.2666, r near 60 becomes
        // about 0.2 here, and then about 1.6 after the factor 8.
        if(planetindex==10)
        	r = r/300f;
        r = 8*r;
        // Indices 11 to 35 each replace the computed distance with a fixed value, so only their
        // angles come from the elements.
        if(planetindex==11)
        	r = 12f;
        if(planetindex==12)
        	r = 17.400002f;
        if(planetindex==13)
        	r = 14.400001f;
        if(planetindex==14)
        	r = 21.599998f;
        if(planetindex==24)
        	r = 8.4f;
        if(planetindex==25)
        	r = 9.9f;
        if(planetindex==26)
        	r = 3.75f;
        if(planetindex==30)
        	r = 1.5f;
        if(planetindex==27)
        	r = 23.400002f;
        if(planetindex==28)
        	r = 9.0f;
        if(planetindex==29)
        	r = 13.5f;
        if(planetindex==31)
        	r = 20.400002f;
        if(planetindex==32)
        	r = 8.4f;
        if(planetindex==33)
        	r = 12f;
        if(planetindex==34)
        	r = 10.200001f;
        if(planetindex==35)
        	r = 10.799999f;
        if(planetindex==15)
        	r = 22.2f;
        if(planetindex==16)
        	r = 26.400002f;
        if(planetindex==17)
        	r = 30.0f;
        if(planetindex==18)
        	r = 34.800003f;
        if(planetindex==19)
        	r = 38.4f;
        if(planetindex==20)
        	r = 42.0f;
        if(planetindex==21)
        	r = 45.6f;
        if(planetindex==22)
        	r = 49.800003f;
        if(planetindex==23)
        	r = 57.0f;
        // Below 10 an extra factor 6 applies, so r = 1 from the elements ends as 8*6 = 48, and
        // init's factor 10 makes it 480; fixed radii are stored as they are.
        if(planetindex<10)
        tempradius = r*6f;
        else
        tempradius = r;

        //compute the rectangular coordinates xh, yh, zh:
        float xh = (float) (r * (Math.cos(Math.toRadians(N)) * Math.cos(v+Math.toRadians(w)) - Math.sin(Math.toRadians(N))	* Math.sin(v+Math.toRadians(w))* Math.cos(Math.toRadians(i))));
        float yh = (float) (r * (Math.sin(Math.toRadians(N)) * Math.cos(v+Math.toRadians(w)) + Math.cos(Math.toRadians(N))	* Math.sin(v+Math.toRadians(w))* Math.cos(Math.toRadians(i))));
        // zh is the height off the reference plane; with i = 0 (index 3) it is 0, so Decl comes
        // out 0.
        float zh = (float) (r * (Math.sin(v+Math.toRadians(w)) * Math.sin(Math.toRadians(i))));

        //calculate the ecliptic longitude and latitude 
        RA  = (float) Math.atan2(yh, xh);
        // RA and Decl are in radians here; the lines below convert them to degrees through
        // /(2*Pi)*360.
        Decl   = (float) Math.atan2(zh, Math.sqrt(xh*xh + yh*yh));
        // Index 3 takes the 180-degree shift on its latitude instead of its longitude: Decl 0
        // gives angle2 = 180, whose sine is about 0, so init still puts it at a height of about 0.
        // Other indices return longitude + 180, so an atan2 result of 0 returns 180.
        if(planetindex==3){
		angle2 = (Decl/(2*Pi)*360)+180;
		RA = RA/(2*Pi)*360;
        }
        else{
        angle2 = Decl/(2*Pi)*360;
		RA = (RA/(2*Pi)*360)+180;
        }
		}
       
		
		
		
	return  (RA);

	}
	
	/**
	 * Copies arr into direct memory in native byte order, 4 bytes per float, and rewinds to
	 * position 0 so reads start at the first element.
	 */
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
