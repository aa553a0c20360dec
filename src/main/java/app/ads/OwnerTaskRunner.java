package app.ads;

public class OwnerTaskRunner implements Runnable {

    public final ServiceTaskOwner task;

    public OwnerTaskRunner(ServiceTaskOwner serviceTaskOwner) {
        this.task = serviceTaskOwner;
    }

    @Override
    public void run() {
        // Each run only refreshes the owner's service; nothing is kept between runs.
        this.task.service.refresh();
    }
}
