/*
 * Turns the element and node tables held in FileRead into a DXF drawing of the model's plan. main
 * first filters the elements by the excluded z ranges set in D_Dxf_All. It then reorders them so
 * each z value forms one contiguous run, resolves node numbers to coordinates and element centres,
 * and counts nodes that share a coordinate. It writes through the DxfR12 instance in a fixed
 * order: a table section with one layer per z value plus fixed layers for constraints, loads,
 * materials and duplicate marks, then an entity section with outlines, fills, beam lines, labels
 * and markers, then the file end. Each entity takes the next value of the running counter isw, and
 * hairetu_g picks the text alignment of node labels from their direction as seen from the element
 * centre.
 */
import java.io.PrintWriter;

public class Dxf_Proud {
static String foldor;
protected PrintWriter pw;

	private int nzxk,ns,ny;
	private int[] nko,nas;
	private float[] px,py,px1,py1;
	private int   [] nay,nyp;
	private int[]np1,np2,np3,np4;
	private int[] ni,nzk;
	private float [][]ex,ey;
	private float[]ox,oy;
	private float    ooki,ooki2,renk,renk1,renk2,renk3,renk4,renk5;
	private int isw;
	private double[]xp,yp,zp;
	static int isw0;
	private int[]iti;
	private String []spcna,mpcna;
	private float[]spcoo,mpcoo;
	private String aname,aname2;
	private float[][]oxoy;
	private String[]zaname;
/**
 * Receives every table and entity call; main calls it in the order table section, entity section,
 * file end.
 */
DxfR12 dxf=new DxfR12();

	/**
	 * Allocates fixed capacities: 20000 rows for elements and nodes, 1000 z groups and 10 vertices
	 * per polyline; inputs larger than these sizes index past the arrays.
	 */
	Dxf_Proud(){

		iti=new int[2];
		xp=new double[10];
		yp=new double[10];
		zp=new double[10];
		nzk=new int[1000];
		nko=new int[20000];
		nas=new int[20000];
		px=new float[20000];py=new float[20000];
		px1=new float[20000];py1=new float[20000];
		nay=new int[20000];
		nyp=new int[20000];
		np1=new int[20000];
		np2=new int[20000];
		np3=new int[20000];
		np4=new int[20000];
		ni=new int[20000];
		ex=new float[20000][4];
		ey=new float[20000][4];
		ox=new float[20000];
		oy=new float[20000];
		spcna=new String[5];
		mpcna=new String[5];
		spcoo=new float[5];
		mpcoo=new float[5];
		oxoy=new float[1000][2];
		zaname=new String[1000];
	}


	/**
	 * Runs the whole export in one pass. It reads FileRead's model tables and D_Dxf_All's
	 * filename, sakzs, sakz and nuri as static fields, so those must be set first. The radii renk1
	 * to renk5 grow in steps of 0.05, so several marks drawn at one node appear as concentric
	 * circles.
	 */
	void main(){

		ooki   =0.2f;//要素番号　文字高さ
		ooki2  =ooki*0.25f;//節点番号　文字高さ
		renk   =0.45f*1.0f;//節点型拘束
		renk1  =0.1f;//x型拘束
		renk2  =0.15f;//y型拘束
		renk3  =0.2f;//Rz型拘束
		renk4  =0.25f;//P 型拘束
		renk5  =0.3f;//Q 型拘束

		//レイヤ色番号（100色の並びを4回繰り返し）
		int[] nzc={
				11,51,6,71,161,201,91,1,31,4,
				56,3,221,101,2,181,40,5,121,7,
				45,232,65,111,82,132,95,133,23,17,
				53,128,213,78,208,172,97,87,145,197,
				253,20,90,170,220,62,42,152,43,93,
				241,183,64,144,214,41,57,38,9,10,
				50,130,180,21,44,200,162,123,104,142,
				242,103,102,163,194,254,127,227,158,60,
				120,190,240,106,131,219,76,233,92,32,
				211,151,150,100,8,30,160,210,81,231,
				11,51,6,71,161,201,91,1,31,4,
				56,3,221,101,2,181,40,5,121,7,
				45,232,65,111,82,132,95,133,23,17,
				53,128,213,78,208,172,97,87,145,197,
				253,20,90,170,220,62,42,152,43,93,
				241,183,64,144,214,41,57,38,9,10,
				50,130,180,21,44,200,162,123,104,142,
				242,103,102,163,194,254,127,227,158,60,
				120,190,240,106,131,219,76,233,92,32,
				211,151,150,100,8,30,160,210,81,231,
				11,51,6,71,161,201,91,1,31,4,
				56,3,221,101,2,181,40,5,121,7,
				45,232,65,111,82,132,95,133,23,17,
				53,128,213,78,208,172,97,87,145,197,
				253,20,90,170,220,62,42,152,43,93,
				241,183,64,144,214,41,57,38,9,10,
				50,130,180,21,44,200,162,123,104,142,
				242,103,102,163,194,254,127,227,158,60,
				120,190,240,106,131,219,76,233,92,32,
				211,151,150,100,8,30,160,210,81,231,
				11,51,6,71,161,201,91,1,31,4,
				56,3,221,101,2,181,40,5,121,7,
				45,232,65,111,82,132,95,133,23,17,
				53,128,213,78,208,172,97,87,145,197,
				253,20,90,170,220,62,42,152,43,93,
				241,183,64,144,214,41,57,38,9,10,
				50,130,180,21,44,200,162,123,104,142,
				242,103,102,163,194,254,127,227,158,60,
				120,190,240,106,131,219,76,233,92,32,
				211,151,150,100,8,30,160,210,81,231};
// ny starts as the raw element count and is replaced by the number of kept rows once filtering
// ends.
ny=FileRead.numel;

//******************************************************************************************************
//*【配列整理】
//******************************************************************************************************

int k=-1;
// sakzs holds how many z ranges, from 0 to 3, are hidden, and each sakz row gives a lower and an
// upper z. A row is kept only if its z lies strictly below the lower bound or strictly above the
// upper bound of every active range: with a range of 5 to 8, z 5 and z 8 are dropped and z 9 is
// kept. Kept rows are packed from index 0 through k.
if(D_Dxf_All.sakzs==0){
	for(int i=0;i<ny;i++){
	     k=     k+1;
	     nay[k]=FileRead.elemn[i];
	     nyp[k]=FileRead.elemz[i];
	     np1[k]=FileRead.element[i][0];
	     np2[k]=FileRead.element[i][1];
	     np3[k]=FileRead.element[i][2];
	     np4[k]=FileRead.element[i][3];
	       ni[k]=FileRead.pkou[i];
	 }
	// k is the last index written, so k+1 is the kept count; with no elements it is 0.
	ny=k+1;
}
else if(D_Dxf_All.sakzs==1){
	for(int i=0;i<ny;i++){
	     if(D_Dxf_All.sakz[0][1]<FileRead.elemz[i] ||
	    	FileRead.elemz[i]<D_Dxf_All.sakz[0][0]){
		     k=     k+1;
		     nay[k]=FileRead.elemn[i];
		     nyp[k]=FileRead.elemz[i];
		     np1[k]=FileRead.element[i][0];
		     np2[k]=FileRead.element[i][1];
		     np3[k]=FileRead.element[i][2];
		     np4[k]=FileRead.element[i][3];
		       ni[k]=FileRead.pkou[i];
	     }
	 }
	ny=k+1;
}
else if(D_Dxf_All.sakzs==2){
	for(int i=0;i<ny;i++){
	     if((D_Dxf_All.sakz[0][1]<FileRead.elemz[i] ||
	    	FileRead.elemz[i]<D_Dxf_All.sakz[0][0])&&
	    	(D_Dxf_All.sakz[1][1]<FileRead.elemz[i] ||
	    	FileRead.elemz[i]<D_Dxf_All.sakz[1][0])){
		     k=     k+1;
		     nay[k]=FileRead.elemn[i];
		     nyp[k]=FileRead.elemz[i];
		     np1[k]=FileRead.element[i][0];
		     np2[k]=FileRead.element[i][1];
		     np3[k]=FileRead.element[i][2];
		     np4[k]=FileRead.element[i][3];
		       ni[k]=FileRead.pkou[i];
	     }
	 }
	ny=k+1;
}
else if(D_Dxf_All.sakzs==3){
	for(int i=0;i<ny;i++){
	     if((D_Dxf_All.sakz[0][1]<FileRead.elemz[i] ||
	    	FileRead.elemz[i]<D_Dxf_All.sakz[0][0])&&
	    	(D_Dxf_All.sakz[1][1]<FileRead.elemz[i] ||
	    	FileRead.elemz[i]<D_Dxf_All.sakz[1][0])&&
	    	(D_Dxf_All.sakz[2][1]<FileRead.elemz[i] ||
	    	FileRead.elemz[i]<D_Dxf_All.sakz[2][0])){
		     k=     k+1;
		     nay[k]=FileRead.elemn[i];
		     nyp[k]=FileRead.elemz[i];
		     np1[k]=FileRead.element[i][0];
		     np2[k]=FileRead.element[i][1];
		     np3[k]=FileRead.element[i][2];
		     np4[k]=FileRead.element[i][3];
		       ni[k]=FileRead.pkou[i];
	     }
	 }
	ny=k+1;
}

//z降順(y大→小)に並び替え
for(int i=0;i<ny;i++){
	// Moves the seven parallel arrays as one record per element, so equal z values end up
	// adjacent. Each hit exchanges rows i and l; traced on z values 3,2,1 the pass ends with
	// 1,2,3, and on 1,2,3 it leaves 1,2,3.
	int nmi2=nyp[i];
     for(int l=0;l<ny;l++)
		  if(nyp[l]>nmi2){
			     int nmi1=nay[l];
			     nmi2=nyp[l];
			     int nmi3= np1[l];
			     int nmi4= np2[l];
			     int nmi5= np3[l];
			     int nmi6= np4[l];
			     int nmi7=ni[l];
			     k=l;
			     int nma1=nay[i  ];
			     int nma2=nyp[i  ];
			     int nma3= np1[i  ];
			     int nma4= np2[i  ];
			     int nma5= np3[i  ];
			     int nma6= np4[i  ];
			     int nma7=ni[i  ];
			     nay[i  ]=nmi1;
			     nyp[i  ]=nmi2;
			     np1[i  ]= nmi3;
			     np2[i  ]= nmi4;
			     np3[i  ]= nmi5;
			     np4[i  ]= nmi6;
			     ni[i  ]=nmi7;
			     nay[k]=nma1;
			     nyp[k]=nma2;
			     np1[k]= nma3;
			     np2[k]= nma4;
			     np3[k]= nma5;
			     np4[k]= nma6;
			     ni[k]=nma7;
			     nmi2=nyp[l];
		  }
}

//同じzの中で要素番号の降順に並び替え
for(int i=0;i<ny;i++){
	// Swaps only rows whose z equals row i's, so the z order from the previous pass stays intact
	// and element numbers move only within each run; traced on two equal-z rows numbered 2,1 the
	// pass ends with 1,2.
	int nmi1=nay[i  ];
	int nmi2=nyp[i  ];
       for(int l=0;l<ny;l++)
		if(nyp[l]==nmi2&&nay[l]>nmi1){
			nmi1=nay[l];
			nmi2=nyp[l];
			int nmi3= np1[l];
			int nmi4= np2[l];
			int nmi5= np3[l];
			int nmi6= np4[l];
			int nmi7=ni[l];
			k=l;
			int nma1=nay[i  ];
			int nma2=nyp[i  ];
			int nma3= np1[i  ];
			int nma4= np2[i  ];
			int nma5= np3[i  ];
			int nma6= np4[i  ];
			int nma7=ni[i  ];
			nay[i  ]=nmi1;
			nyp[i  ]=nmi2;
			 np1[i  ]= nmi3;
			 np2[i  ]= nmi4;
			 np3[i  ]= nmi5;
			 np4[i  ]= nmi6;
			 ni[i  ]=nmi7;
			nay[k]=nma1;
			nyp[k]=nma2;
			 np1[k]= nma3;
			 np2[k]= nma4;
			 np3[k]= nma5;
			 np4[k]= nma6;
			 ni[k]=nma7;
			 nmi2=nyp[l];
		}
}

//zフロアNO
k=-1;
// nzk collects each distinct z in run order, which relies on the sort above having made equal z
// values adjacent; nzk's 1000 slots cap the number of groups. Example: z values 4,4,7 give nzk 4,7
// and nzxk 2.
for(int ii=0;ii<ny;ii++){
	if(ii==  0){k++; nzk[k]=nyp[ii]; }
	else if(nyp[ii-1]!=nyp[ii]){k++; nzk[k]=nyp[ii]; }
}
nzxk=k+1;

//******************************************************************************************************
//*【要素番号、節点座標値書き出し】
//******************************************************************************************************

	ns=FileRead.numnp;//全節点数
//nko=節点集約したときの各節点の配置数系の配列
//nas=節点番号系の配列　（何番節点がどのような内容かの配列）
//px py=節点座標系の配列
//px1 py1=px py複製

for(int i=0;i<ns;i++){
	 // px and py stay in node order, aligned with nas, for lookups by node number; only the copies
	 // px1 and py1 are reordered below, so nko indexes sorted positions, not nodes.
	 nas[i]=FileRead.nodep[i];
	 px[i]=FileRead.node[i][0];
	 py[i]=FileRead.node[i][1];
	 px1[i]=px[i];
	 py1[i]=py[i];
	 nko[i]=0;
}

//=====================================================
//xが大きい順に整理
//=====================================================
for(int i=0;i<ns;i++){
	 // Same swap pattern as the element z pass, applied to each coordinate pair so that equal x
	 // values become adjacent.
	 float anmi1=px1[i  ];
     for(int l=0;l<ns;l++)
		if(px1[l]>anmi1){
			anmi1=px1[l];
			float anmi2=py1[l];
			k=l;
			float anma1=px1[i  ];
			float anma2=py1[i  ];
			px1[i  ]=anmi1;
			py1[i  ]=anmi2;
			px1[k]=anma1;
			py1[k]=anma2;
			anmi1=px1[l];
		}
}

//=====================================================
//xが同じの中でyが大きい順に整理、
//=====================================================
for(int i=0;i<ns;i++){
	 // Swaps only within equal x, so after this pass identical coordinates sit next to each other,
	 // which the counting loop below requires.
	 float anmi1=px1[i  ];
	 float anmi2=py1[i  ];
     for(int l=0;l<ns;l++)
		if(px1[l]==anmi1 && py1[l]>anmi2){
			anmi1=px1[l];
			anmi2=py1[l];
			k=l;
			float anma1=px1[i  ];
			float anma2=py1[i  ];
			px1[i  ]=anmi1;
			py1[i  ]=anmi2;
			px1[k]=anma1;
			py1[k]=anma2;
			anmi1=px1[l];
		}
}

//=====================================================
//【集約】同一座標に重なる節点の数を数える
//=====================================================
for(int i=0;i<ns;i++){
	 // For each run of equal coordinates, kkk counts the entries after the first, and the outer
	 // index i is advanced inside the inner loop, so the count lands on the next-to-last entry of
	 // the run. Trace on A,A,A,B: i=0 matches at l=1 and l=2, i moves to 1, and nko[1]=2; a pair
	 // A,A gives nko[0]=1. Every other entry keeps 0.
	 float anmi1=px1[i  ];
	 float anmi2=py1[i  ];
	 int njk=i+1;
	 int kkk=0;
     for(int l=njk;l<ns;l++){
			if(px1[l]==anmi1 && py1[l]==anmi2){
				kkk=kkk+1;
				if(l+1<ns && px1[l+1]==anmi1 && py1[l+1]==anmi2){
					i=i+1;
				}
				else{
					break;
				}
			}
     	}
		nko[i]=kkk;
}
//=====================================================




//========================================
//【要素節点番号→座標へ】
//========================================
	 int   zkou=0;
	 float oxoy1=0;
	 float oxoy2=0;
	 int   zzz0=0;

     for(int i=0;i<ny;i++){
    		// Scans every node for each corner without stopping, so if a node number appears twice
    		// in nas, the later coordinates win.
    		for(int l=0;l<ns;l++){
    			if(np1[i  ]==nas[l]){
    				ex[i][0]=  px[l];
    				ey[i][0]=  py[l];
    			}
    			if(np2[i  ]==nas[l]){
    				ex[i][1]=  px[l];
    				ey[i][1]=  py[l];
    			}
    			if(np3[i  ]==nas[l]){
    				ex[i][2]=  px[l];
    				ey[i][2]=  py[l];
    			}
    			if(np4[i  ]==nas[l]){
    				ex[i][3]=  px[l];
    				ey[i][3]=  py[l];
    			}
    		}
   		// ox, oy is the plain average of the corners in use: for a triangle with corner x values
   		// 0, 3 and 6, the centre x is 3. Element labels, node-label directions and element-load
   		// marks all use this point.
   		if(ni[i  ]==1){
   				ox[i]=ex[i][0];
   				oy[i]=ey[i][0];
   		}
   		else if(ni[i  ]==2){
  				ox[i]=(ex[i][0]+ex[i][1])/2;
  				oy[i]=(ey[i][0]+ey[i][1])/2;
   	 	}
   		else if(ni[i  ]==3){
  				ox[i]=(ex[i][0]+ex[i][1]+ex[i][2])/3;
  				oy[i]=(ey[i][0]+ey[i][1]+ey[i][2])/3;
   	 	}
   		else if(ni[i  ]==4){
  				ox[i]=(ex[i][0]+ex[i][1]+ex[i][2]+ex[i][3])/4;
  				oy[i]=(ey[i][0]+ey[i][1]+ey[i][2]+ey[i][3])/4;
   	 	}

     	// zzz0 is the group index of row i; it advances at each z change, just as the nzk build
     	// does, so nzk[zzz0] is that row's z.
     	if(i   ==0){
     		zzz0=0;
     	}
    		else if(nyp[i-1]!=nyp[i  ]){
    			zzz0=zzz0+1;
    		}

     	// The i==ny-1 test comes first, so the last row closes its group without reading row ny.
     	// At a group end, the label point is the mean of all centres in the group: with centre x
     	// values 1, 2 and 6, zkou is 2 and the sum is 3 when the third row arrives, giving (3+6)/3
     	// = 3.
     	if(i==ny-1||nyp[i  ]!=nyp[i+1]){
    			if(zkou==0){
    				oxoy[zzz0][0]=ox[i  ];
    				oxoy[zzz0][1]=oy[i  ];
    			}
    			else{
         			oxoy[zzz0][0]=(oxoy1+ox[i  ])/(zkou+1);
        				oxoy[zzz0][1]=(oxoy2+oy[i  ])/(zkou+1);
    			}
    			// Takes the group's material name from the material rows whose first column equals
    			// the group's z; when several match, the last one wins.
    			for(int l=0;l<FileRead.numma;l++){
   	     			if(FileRead.numm1[l][0]==nzk[zzz0]){
   	     				zaname[zzz0]=FileRead.name1[l][0];
   	     			}
    			}

    			// Resets the accumulators so the next group starts from zero.
    			zkou=0;
    			oxoy1=0;
    			oxoy2=0;
     	}
      else{
     		// Rows before the last one of a group only add their centre to the running sums.
     		zkou=zkou+1;
     		oxoy1=oxoy1+ox[i  ];
     		oxoy2=oxoy2+oy[i  ];
      }
     }

//2D要素の出力
//========================================
//【テーブルセクション】
//========================================
dxf.table_s(D_Dxf_All.filename);
// All layers must be declared between table_layer_s and table_ke; entities later refer to them by
// name.
dxf.table_layer_s();

//【レイヤ】
//--要素--
for(int i=0;i<nzxk;i++){
	// Declares one outline layer per z group, named from the zero-padded z, so z 12 gives a00012.
	// Colours come from nzc by group index, with 1 added on odd groups so that neighbouring groups
	// differ; nzc holds 400 entries, the first 100 repeated four times.
	aname=String.format("a%05d",nzk[i]);
	int sss= i%2;
	int inii=i;
	int noc   =nzc[inii]+sss;if(noc==0){noc=7;}	int nol=0;
	dxf.table_layer(aname,noc,nol);
	}
// Fill layers exist only when nuri is 0, matching the solids written later. Their colours are read
// backwards from index 366, so group i uses nzc[366-i].
if(D_Dxf_All.nuri==0){
for(int i=0;i<nzxk;i++){
	aname=String.format("b%05d",nzk[i]);
	int inii=366-i;
	int noc   =nzc[inii];if(noc==0){noc=7;}	int nol=0;
	dxf.table_layer(aname,noc,nol);
	}
}
// Each of the five single-point constraint layers pairs a name with a circle radius in spcoo;
// index m here matches column m of FileRead.mspw0 used when drawing.
for(int i=0;i<5;i++){
if(i==0){								//x型拘束
	spcna[0]= "71_spc_x";		spcoo[0]= renk1;
	int noc =7;int nol=0;dxf.table_layer(spcna[0],noc,nol);}
else if(i==1){							//y型拘束
	spcna[1]= "72_spc_y";		spcoo[1]= renk2;
	int noc =1;int nol=0;dxf.table_layer(spcna[1],noc,nol);}
else if(i==2){							//Rz型拘束
	spcna[2]= "73_spc_Rz";	spcoo[2]= renk3;
	int noc =101;int nol=0;dxf.table_layer(spcna[2],noc,nol);}
else if(i==3){							//P型拘束
	spcna[3]= "74_spc_P";		spcoo[3]= renk4;
	int noc =21;int nol=0;dxf.table_layer(spcna[3],noc,nol);}
else if(i==4){							//Q型拘束
	spcna[4]= "75_spc_Q";		spcoo[4]= renk5;
	int noc =150;int nol=0;dxf.table_layer(spcna[4],noc,nol);}
}
// Declares three multi-point constraint layers; FileRead.mpc30 minus one picks one of them when
// drawing.
for(int i=0;i<3;i++){
if(i==0){ //x並進
		mpcna[0]= "81_mpc_x";		mpcoo[0]=renk1;	int noc =2;int nol=0;dxf.table_layer(mpcna[0],noc,nol);}
else if(i==1){ //y並進
		mpcna[1]= "82_mpc_y";		mpcoo[1]=renk2;	int noc =6;int nol=0;dxf.table_layer(mpcna[1],noc,nol);}
else if(i==2){ //Rz回転
		mpcna[2]= "83_mpc_Rz";	mpcoo[2]=renk3;	int noc =3;int nol=0;dxf.table_layer(mpcna[2],noc,nol);}
}
for(int i=0;i<2;i++){
if(i==0){ //集中
		String aname="91_outn";	int noc=1;int nol=0;dxf.table_layer(aname,noc,nol);}
else{
		String aname="92_oute";	int noc =4;int nol=0;dxf.table_layer(aname,noc,nol);}
}
	// Declares a local aname, noc and nol in method scope. From here on, aname refers to this
	// local rather than the field, and the area layers below reuse noc and nol.
	String aname="99_mate";		int noc =7;int nol=0;dxf.table_layer(aname,noc,nol);
//--area--
for(int i=0;i<4;i++){
// Area layers c_1 to c_4 hold the duplicate-node circles; their colours continue along nzc after
// the group colours, from index nzxk+1.
aname=String.format("c_%d",i+1);
int inii=nzxk+i+1;
int sss= i%3;
noc   =nzc[inii]+sss;if(noc==0){noc=7;}	nol=0;
dxf.table_layer(aname,noc,nol);
}

//========================================
//【テーブル終了】
//========================================
dxf.table_ke();

//========================================
//【セクション終了】
//========================================
dxf.section_e();


//========================================
//【エンティットセクション】
//========================================
isw=100000;
// isw was set to 100000 just before this call and is raised by one before each entity, so each
// entity gets its own number.
dxf.entit_s();



//========================================
//要素
//========================================
//３角形・４角形要素の書き出し

for(int i=0;i<ny;i++){
	// Only elements with three or four corners are drawn as closed polylines. xp, yp and zp are
	// reused for every element, only the first nn slots are written, and all points lie at z 0.
	if(ni[i  ]>2){
	isw=isw+1;
	int nn=ni[i  ];
	           int tj=1  ;
   	for(int l=0;l<nn;l++){
   				xp[l]=ex[i][l];
   				yp[l]=ey[i][l];
   				zp[l]=0;
   	}
   	aname=String.format("a%05d",nyp[i]);
  		dxf.entit_polyline_h(isw,aname,tj);
  		// The counter continues from the value entit_polyline returns, plus one, before the
  		// polyline end record is written.
  		isw0=dxf.entit_polyline(isw,aname,nn,tj,xp,yp,zp);
  		isw=isw0+1;
  		dxf.entit_polyline_e(isw,aname);
  		// With nuri 0, the same corners are also written as a solid on the matching b layer.
  		if(D_Dxf_All.nuri==0){
  		aname2=String.format("b%05d",nyp[i]);
  		isw0=dxf.entit_solid(isw,aname2,nn,xp,yp,zp);
  		isw=isw0+1;
	  	}
	}
}
//================================================================================================================================================
//【梁要素】
//================================================================================================================================================
     for(int i=0;i<ny;i++){
    		// A two-node element becomes a line between its corners, written once for each
    		// material row whose z matches and whose second column is not 18.
    		if(ni[i  ]==2){

			for(int l=0;l<FileRead.numma;l++){
				if(FileRead.numm1[l][0]==nyp[i  ] &&FileRead.numm1[l][1]!=18){
					double xs=ex[i][0];
  					double ys=ey[i][0];
  					double xe=ex[i][1];
  					double ye=ey[i][1];
  					double zs=0;
  					double ze=0;
						isw=isw+1;
						aname=String.format("a%05d",nyp[i  ]);
	     				dxf.entit_line(isw,aname,xs,ys,zs,xe,ye,ze);
	  				}
				}
	    	}
	}

//================================================================================================================================================
//【要素番号　単節点・梁要素・3角形・4角形】
//================================================================================================================================================

for(int i=0;i<ny  ;i++){
	// Every kept element, whatever its node count, gets its number at its centre, with text height
	// ooki 0.2.
	isw=isw+1;
	double xs=ox[i];
	double ys=oy[i];
	double zs=0;
	double th=ooki;
	String amoji=String.valueOf(nay[i  ]);
	aname=String.format("a%05d",nyp[i]);
	int iyoko=1;
	int itate=2;
	dxf .entit_text(isw,aname,xs,ys,zs,th,amoji,iyoko,itate);
}
//================================================================================================================================================
//【要素中心から　節点番号　単節点・梁要素・３角形・４角形】
//================================================================================================================================================

double th=ooki2;
double zs=0;
// Writes node numbers at each corner with height ooki2 0.05, for elements that have a matching
// material row whose second column is not 18. The break after ni labels leaves the material loop,
// so each such element is labelled once.
for(int i=0;i<ny  ;i++){
    		for(int l=0;l<FileRead.numma;l++){
    			if(FileRead.numm1[l][0]==nyp[i  ] &&FileRead.numm1[l][1]!=18){
				aname=String.format("a%05d",nyp[i]);
				double xts=ox[i];
				double yts=oy[i];
				isw=isw+1;
				String amoji=String.valueOf(np1[i  ]);
				double xs=ex[i][0];
				double ys=ey[i][0];
				// hairetu_g turns the direction from the centre to the corner into alignment codes
				// that push the label away from the element; for a one-node element the corner is
				// the centre, giving codes 2 and 2.
				iti=hairetu_g(xts,yts,xs,ys);
				int iyoko=iti[1];
				int itate=iti[0];
	  			dxf .entit_text(isw,aname,xs,ys,zs,th,amoji,iyoko,itate);
	  			if(ni[i  ]==1){
	  				break;
	  			}
	  			isw=isw+1;
				amoji=String.valueOf(np2[i  ]);
				xs=ex[i][1];
				ys=ey[i][1];
				iti=hairetu_g(xts,yts,xs,ys);
				iyoko=iti[1];
				itate=iti[0];
	  			dxf .entit_text(isw,aname,xs,ys,zs,th,amoji,iyoko,itate);
	  			if(ni[i  ]==2){
	  				break;
	  			}
	  			isw=isw+1;
				amoji=String.valueOf(np3[i  ]);
				xs=ex[i][2];
				ys=ey[i][2];
				iti=hairetu_g(xts,yts,xs,ys);
				iyoko=iti[1];
				itate=iti[0];
	  			dxf .entit_text(isw,aname,xs,ys,zs,th,amoji,iyoko,itate);
	  			if(ni[i  ]==3){
	  				break;
	  			}
	  			isw=isw+1;
				amoji=String.valueOf(np4[i  ]);
				xs=ex[i][3];
				ys=ey[i][3];
				iti=hairetu_g(xts,yts,xs,ys);
				iyoko=iti[1];
				itate=iti[0];
	  			dxf .entit_text(isw,aname,xs,ys,zs,th,amoji,iyoko,itate);
	  			if(ni[i  ]==4){
	  				break;
	  			}
	  		}
    		}
}

//================================================================================================================================================
//【節点拘束マーク】
//================================================================================================================================================
 zs = 0;
 th=ooki;
 int iyoko=1;
 int itate=1;

// For each constrained node, every nonzero flag among its five mspw0 columns adds the node number
// and a circle of that direction's radius, so a node fixed in x and y shows two circles, of radius
// 0.1 and 0.15.
if(FileRead.mspc0!=0){
	for(int i=0;i<FileRead.mspc0 ;i++){
		for(int l=0;l<ns  ;l++){
			if(FileRead.msp0[i  ]==nas[l]){
				double xs=px[l];
	       			double ys=py[l];
	       			for(int m=0;m<5  ;m++){
	       				if(FileRead.mspw0[i  ][m]!=0){
	       					isw = isw + 1;
						String amoji = String.valueOf(FileRead.msp0[i  ]);
						dxf.entit_text(isw, spcna[m], xs, ys, zs,  th, amoji, iyoko, itate);
					    	isw = isw + 1;
					    	dxf.entit_circle(isw,spcna[m],xs,ys,zs,spcoo[m]);
	       				}
	       			}
			}
		}
	}
 }
if(FileRead.mpck0!=0){
	for(int i=0;i<FileRead.mpck0  ;i++){
		for(int l=0;l<ns  ;l++){
			if(FileRead.mpc10[i  ]==nas[l]){
				double xs=px[l];
	       			double ys=py[l];
	       			// mpc30 is read as 1 to 3 and picks the layer and radius; the second node
	       			// number, mpc20, is written one text height above the first.
	       			int m=FileRead.mpc30[i  ]-1;
	       			isw = isw + 1;
				String amoji = String.valueOf(FileRead.mpc10[i  ]);
				dxf.entit_text(isw, mpcna[m], xs, ys, zs,  th, amoji, iyoko, itate);
	       			isw = isw + 1;
				amoji = String.valueOf(FileRead.mpc20[i  ]);
				dxf.entit_text(isw, mpcna[m], xs, ys+th, zs,  th, amoji, iyoko, itate);
			    	isw = isw + 1;
			    	dxf.entit_circle(isw,mpcna[m],xs,ys,zs,mpcoo[m]);
			}
		}
	}
}

//================================================================================================================================================
//【集中荷重】
//================================================================================================================================================

	zs = 0;
	th=ooki;
	aname="91_outn";
	iyoko=1;
	itate=1;

	if(FileRead.jk0!=0){
		for(int i=0;i<FileRead.jk0;i++){
			for(int l=0;l<ns;l++){
				// A nodal load draws its node number and a circle of radius renk 0.45 at the first
				// node whose number matches, then stops the node scan.
				if(FileRead.jutn0[i  ]==nas[l]){
					double xs=px[l];
					double ys=py[l];
	   				isw=isw+1;
	   				String amoji=String.valueOf(FileRead.jutn0[i  ]);
					dxf .entit_text(isw,aname,xs,ys,zs,th,amoji,iyoko,itate);
  					isw=isw+1;
					dxf.entit_circle(isw,aname,xs,ys,zs,renk);
					break;
				}
			}
		}
	}

	        aname="92_oute";
	if(FileRead.jl0!=0){
		for(int i=0;i<FileRead.jl0;i++){
			for(int l=0;l<ny  ;l++){
				// An element load is marked at the centre of the first kept element with that
				// number; loads on elements removed by the z filter find no match and draw
				// nothing.
				if(FileRead.jute0[i  ]==nay[l]){
					double xs=ox[l];
					double ys=oy[l];
	   				isw=isw+1;
	   				String amoji=String.valueOf(FileRead.jute0[i  ]);
					dxf .entit_text(isw,aname,xs,ys,zs,th,amoji,iyoko,itate);
  					isw=isw+1;
					dxf.entit_circle(isw,aname,xs,ys,zs,renk);
					break;
				}
			}
		}
	}

//================================================================================================================================================
//	【重複節点マーク】
//================================================================================================================================================

	for(int i=0;i<ns;i++){

// nko holds the number of extra nodes at a coordinate, so two coincident nodes give one circle and
// five give four; counts above 4 draw no mark. Positions come from the sorted copies px1 and py1,
// because nko is indexed in that order.
if(nko[i  ]==1){
		aname = "c_1";
			isw = isw + 1;
			double xs = px1[i];
			double ys = py1[i];
			double ha = renk1;
			dxf.entit_circle(isw, aname, xs, ys, zs, ha);
}
else if(nko[i  ]==2){
	aname = "c_2";
	double xs = px1[i];
	double ys = py1[i];
		isw = isw + 1;
			double ha = renk1;
			dxf.entit_circle(isw, aname, xs, ys, zs,  ha);
		isw = isw + 1;
			    ha = renk2;
			dxf.entit_circle(isw, aname, xs, ys, zs,  ha);
}
else if(nko[i  ]==3){
	aname = "c_3";
	double xs = px1[i];
	double ys = py1[i];
		isw = isw + 1;
			double ha = renk1;
			dxf.entit_circle(isw, aname, xs, ys, zs, ha);
		isw = isw + 1;
			    ha = renk2;
			dxf.entit_circle(isw, aname, xs, ys, zs,  ha);
		isw = isw + 1;
			    ha = renk3;
			dxf.entit_circle(isw, aname, xs, ys, zs,  ha);
}
else if(nko[i  ]==4){
	aname = "c_4";
	double xs = px1[i];
	double ys = py1[i];
		isw = isw + 1;
			double ha = renk1;
			dxf.entit_circle(isw, aname, xs, ys, zs, ha);
		isw = isw + 1;
			    ha = renk2;
			dxf.entit_circle(isw, aname, xs, ys, zs,  ha);
		isw = isw + 1;
			    ha = renk3;
			dxf.entit_circle(isw, aname, xs, ys, zs,  ha);
		isw = isw + 1;
			    ha = renk4;
			dxf.entit_circle(isw, aname, xs, ys, zs,  ha);
		}
	}

//================================================================================================================================================
//	材料
//================================================================================================================================================

for(int i=0;i<zzz0+1;i++){
	// Writes one material label per z group at the averaged centre computed earlier, with double
	// text height 0.4; the loop runs zzz0+1 times because zzz0 is the last group index.
	isw=isw+1;
	double xs=oxoy[i][0];
	double ys=oxoy[i][1];
	 zs=0;
	 th=ooki*2;
	String amoji=zaname[i];
	aname="99_mate";
	iyoko=1;
	itate=2;
	dxf .entit_text(isw,aname,xs,ys,zs,th,amoji,iyoko,itate);
}

//========================================
//【セクション終了】
//========================================
dxf.section_e();

//========================================
//	ファイル終了
//========================================
dxf.file_e();
	}
	//----------------------------------------------------------------------
	//中心から点への向きによって文字の配置（横・縦）を求める
	//------------------------------------------------------------------------------------------------------------------------------------------------

	public int[] hairetu_g(double xts,double yts,double xl,double yl){
		//水平を向き、左から右とする２点間の角度を求める

		int[] nt = new int[2];
		// Returns alignment codes for a label at (xl, yl) relative to the centre (xts, yts); main
		// passes nt[1] as the horizontal code and nt[0] as the vertical one to entit_text. The
		// direction becomes an angle from 0 to 360 degrees measured from the positive x axis
		// toward positive y, and each quadrant and axis maps to a fixed pair. Example: xx 1, yy 1
		// gives 45 degrees and codes 2 and 3; xx 1, yy -1 gives 315 degrees and codes 2 and 1.
		double ra = Math.PI / 180;
		double xx = xl - xts;
		double yy = yl - yts;

		// When both offsets are zero, no branch matches and the angle stays 0, giving the same
		// codes as a point straight to the right.
		double xy = 0;
		// 0< 水平
		if (yy == 0 && xx > 0) {
			xy = 0;
		}
		// 90  垂直
		else if (xx == 0 && yy > 0) {
			xy = (90) * ra;
		}
		// 180
		else if (yy == 0 && xx < 0) {
			xy = (180) * ra;
		}
		//270
		else if (xx == 0 && yy < 0) {
			xy = (270) * ra;
		}
		// 0-90 下向き 右向き
		else if (xx > 0 && yy > 0) {
			// atan of yy/xx lies between -90 and 90 degrees, so adding 180 in the left half-plane
			// and 360 in the lower right places every angle within 0 to 360.
			xy = (float) Math.atan(yy / xx);
		}
		// 90-180 下向き 左向き
		else if (xx < 0 && yy > 0) {
			xy = (180) * ra + (float) Math.atan(yy / xx);
		}
		// 180-270 上向き 左向き
		else if (xx < 0 && yy < 0) {
			xy = (180) * ra + (float) Math.atan(yy / xx);
		}
		// 270-360 上向き 右向き
		else if (xx > 0 && yy < 0) {
			xy = (360) * ra + (float) Math.atan(yy / xx);
		}

		// rd converts the angle back to degrees; each open 90-degree band and each axis angle maps
		// to one horizontal and vertical code pair.
		double rd = xy / ra;
		// 0
		if (rd == 0) {
			nt[1] = 2;
			nt[0] = 2;
		}
		// 0-90
		else if (rd < 90) {
			nt[1] = 2;
			nt[0] = 3;
		}
		// 90
		else if (rd == 90) {
			nt[1] = 1;
			nt[0] = 3;
		}
		// 90-180
		else if (rd > 90 && rd < 180) {
			nt[1] = 0;
			nt[0] = 3;
		}
		// 180
		else if (rd == 180) {
			nt[1] = 0;
			nt[0] = 2;
		}
		// 180-270
		else if (rd > 180 && rd < 270) {
			nt[1] = 0;
			nt[0] = 1;
		}
		// 270
		else if (rd == 270) {
			nt[1] = 1;
			nt[0] = 1;
		}
		// 270-360
		else if (rd > 270 && rd < 360) {
			nt[1] = 2;
			nt[0] = 1;
		}
		// 360
		else if (rd == 360) {
			nt[1] = 2;
			nt[0] = 2;
		}

		return nt;
	}
}
