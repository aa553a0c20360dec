package app.ads;

public class OwnerTaskRunner implements Runnable {

    public final ServiceTaskOwner task;

    public OwnerTaskRunner(ServiceTaskOwner serviceTaskOwner) {
        this.task = serviceTaskOwner;
    }

    @Override
    public void run() {
        // The UI-thread step after the settings are read: on to the country and consent checks.
        this.task.activity.checkCountryAndConsent();
    }
}
