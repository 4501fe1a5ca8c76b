// Stand-in for the crash reporter's breadcrumb receiver type (an SDK internal).
package receivers;

public interface BreadcrumbReceiver {
}
