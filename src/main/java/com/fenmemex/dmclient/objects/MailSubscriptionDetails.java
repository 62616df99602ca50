package com.fenmemex.dmclient.objects;

/**
 * MailSubscriptionDetails contains the low level Dimensions subscription attributes.
 */
public class MailSubscriptionDetails implements DimensionsObjectDetails
{
	public MailSubscriptionDetails()
	{

	}
	/**
	 * The fields are assigned directly with no null check. The exclude-initiator flag stays false.
	 */
	public MailSubscriptionDetails(String name, boolean isDigest)
	{
		subscriberName = name;
		this.isDigest = isDigest;
	}
	/**
	 * This copies the name and digest flag only. The exclude-initiator flag is not copied and
	 * stays false.
	 */
	public MailSubscriptionDetails(MailSubscription mailSub)
	{
	   // A null subscription fails here with a message instead of at the first getter.
	   if (mailSub==null)
	      throw new NullPointerException("Error: mail subscription is null");
	   setSubscriberName(mailSub.getName());
	   setDigest(mailSub.isDigest());
	}
	
	/**
    * Gets the name of this mail subscription.
    * 
    * @return the name of the subscriber for this subscription.
    * @see #setSubscriberName(String)
    */
    public String getSubscriberName()
    {
        return subscriberName;
    }
   
   /**
    * Sets the name of this mail subscription.
    * 
    * @param name the name of this subscription.
    * @see #getSubscriberName()
    */
   public void setSubscriberName( String name )
   {
      subscriberName = name;
   }
   
    /**
     * Returns whether this notification is a digest.
     * 
     * @return true if notification is a digest, false otherwise.
     * @see #setDigest(boolean)
     */
   public boolean isDigest()
   {
       return isDigest;
   }
   
    /**
     * Sets whether this notification is a digest.
     * 
     * @param isDigest true if notification is a digest, false otherwise.
     * @see #isDigest()
     */
   public void setDigest( boolean isDigest )
   {
      this.isDigest = isDigest;
   }
   
    /**
    * Get whether initiator is excluded from notifications. The default value is false. 
    *
    * @return Exclude initiator state
    */
    public boolean isExcludeInitiator()
    {
        return isExcludeInitiator;
    }
    
   /**
    * Set whether initiator is excluded from notifications. The default value is false. 
    *
    **/
    public void setExcludeInitiator(boolean isExcludeInitiator)
    {
       this.isExcludeInitiator = isExcludeInitiator;
    }
   
   
   // *********************** Implementation *****************************
   private String subscriberName;
   private boolean isDigest;
   /**
    * False unless set through setExcludeInitiator.
    */
   private boolean isExcludeInitiator;
}
