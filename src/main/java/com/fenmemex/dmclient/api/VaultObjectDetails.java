package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObjectDetails;

/*
 * This class specifies details for the vault object.
 */
public class VaultObjectDetails implements DimensionsObjectDetails { 
	
	/**
	 * Baseline, configFile, itemRevision and userDirectory have getters but no setters, so only
	 * the constructors set them.
	 */
	private Baseline baseline=null;
	public Baseline getBaseline(){
		return baseline;
	}

	private String configFile=null;
	public String getConfigFile(){
		return  configFile;
	}

	private ItemRevision itemRevision=null;
	public ItemRevision getItemRevision(){
		return itemRevision;
	}

	private String userDirectory=null;
	public String getUserDirectory(){
		return userDirectory;
	}

	/**
	 * The wrapper type Boolean is used so that null can mean "not set", which is distinct from
	 * false.
	 */
	private Boolean cleanup=null;
	public Boolean getCleanup(){
		return cleanup;
	}
	public void setCleanup(Boolean cleanup){
		this.cleanup=cleanup;
	}


	private String description=null;
		public String getDescription(){
			return description;
		}
		public void  setDescription(String description){
			this.description=description;
		}

	 private Boolean dml=null;
	 public Boolean getDml(){
		return  dml;
	 }
	 public void setDml(Boolean dml){
		this.dml=dml;
	}

	private Boolean dryRun=null;
	public Boolean getDryRun(){
		return dryRun;
	}
	public void setDryRun(Boolean dryRun){
		this.dryRun=dryRun;
	}

	private String logFile=null;
	public String getLogFile(){
		return logFile;
	}
	public void setLogFile(String logFile){
		this.logFile=logFile;
	}

	private String stage=null;
	public String getStage(){
		return stage;
	}
	public void setStage(String stage){
		this.stage=stage;
	}


	/**
	     * Constructor for a search object to find a vault object.
	     * @param configFile.
	     * @param userDirectory.

	     */
	public VaultObjectDetails (String configFile, String userDirectory) {
	    // Each constructor sets exactly one source (configFile or itemRevision) and one target
	    // (userDirectory or baseline). The other two fields stay null.
	    super();
	    this.configFile=configFile;
	    this.userDirectory=userDirectory;
	 			  
	}
	
	/**
     * Constructor for a search object to find a vault object.
     * @param configFile.
     * @param baseline.

     */
            public VaultObjectDetails (String configFile, Baseline baseline) {
               super();
               this.configFile=configFile;
              this.baseline=baseline;
            }

           /**
         * Constructor for a search object to find a vault object.
        * @param itemRevision.
         * @param userDirectory.

            */
            public VaultObjectDetails (ItemRevision itemRevision,String userDirectory) {
              super();
           this.itemRevision=itemRevision;
            this.userDirectory=userDirectory;

           }

                 /**
                     * Constructor for a search object to find a vault object.
               * @param itemRevision.
                  * @param baseline.

                      */
                  public VaultObjectDetails (ItemRevision itemRevision, Baseline baseline) {
                      super();
                     this.itemRevision=itemRevision;
                      this.baseline=baseline;

                   }
}
