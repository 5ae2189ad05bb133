// Stand-in backend for the app's servers: endpoints for delivery lists, delivery statistics and the milk-point table (added with their data file by later issues).
package backend;

class DeliveryApi {

    static void register(Backend b) {
    }
}
