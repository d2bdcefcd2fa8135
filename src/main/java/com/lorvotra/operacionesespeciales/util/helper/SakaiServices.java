/*
 * Wraps SOAP calls made with Apache Axis to web services under sakaiUrl. Login methods return a
 * session id, and most other methods take that id as their first argument and forward it to a
 * named operation on SakaiScript.jws or Assignments.jws. Each call builds a fresh Service and
 * Call, sets the endpoint and operation, invokes with an Object array whose order must match the
 * remote operation's parameters, and casts the reply. The only shared state is the base URL and
 * credential fields. Most failures come back as text such as "Error" rather than as exceptions, so
 * callers must inspect the returned string.
 */
package com.lorvotra.operacionesespeciales.util.helper;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.session.Session;

public class SakaiServices 
{
	/**
	 * Every endpoint is this value plus a path beginning with "/sakai-axis/", so a trailing slash
	 * here would produce a double slash.
	 */
	private String sakaiUrl = "http://lms.example";
	
	/**
	 * Sent with the user's id to the portal login operation in place of that user's password.
	 */
	private String portalSecret = "PORTAL_SECRET_PLACEHOLDER";
	/**
	 * Used together with adminPass only by adminLogin.
	 */
	private String adminId = "adminws";
	private String adminPass = "ADMIN_PASSWORD_PLACEHOLDER";
	public static final String PASWORD_GENERICO = "GENERIC_PASSWORD_PLACEHOLDER";
	
	/**
	 * Returns the raw session id from login, or null when the call fails.
	 */
	public String adminLogin()
	{
		return login(adminId, adminPass);
	}
	
	/**
	 * Logs a user in by id through SakaiPortalLogin.jws and returns the session as a query
	 * fragment, e.g. a reply of "abc" becomes "?sakai.session=abc". Returns null if the call threw
	 * or the service replied null.
	 */
	public String portalLogin(String idEid)
	{
		String ret = null;
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/SakaiPortalLogin.jws";
		
		try{
			Call nc = (Call) service.createCall();
			nc.setTargetEndpointAddress(endPoint);
	
			nc.removeAllParameters();
			nc.setOperationName("login");
	
			// Arguments go in the remote order: user id first, then the portal secret.
			ret = (String) nc.invoke(new Object[] { idEid, portalSecret });
	
		}catch (ServiceException e){e.printStackTrace();}
		catch (RemoteException e) {e.printStackTrace();}
		
		if(ret!=null) return "?sakai.session=" + ret;
		else return ret;
	}
	
	/**
	 * Returns the session id from SakaiLogin.jws, or null when creating or invoking the call
	 * throws; both exceptions are only printed.
	 */
	public String login(String id, String pw)
	{
		String ret = null;
		System.out.println("aqui no funciona");
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/SakaiLogin.jws";
		
		try{
			Call nc = (Call) service.createCall();
			nc.setTargetEndpointAddress(endPoint);
	
			nc.removeAllParameters();
			nc.setOperationName("login");
	
			ret = (String) nc.invoke(new Object[] { id, pw });
	
		}catch (ServiceException e){e.printStackTrace();}
		catch (RemoteException e) {e.printStackTrace();}
		// El identificador de sesion no se escribe en el log
		System.out.println("Retorno de login: " + (ret != null ? "sesion obtenida" : ret)); 
		return ret;
	}
	
	/**
	 * ret starts as "Error", so any exception yields that text; on success it is whatever string
	 * addNewUser replies.
	 */
	public String createUser(String adminSessionId, String userId, String firstName, String lastName, String email, String type, String password)
	{
		String ret = "Error";
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/SakaiScript.jws";
		
		try{
		Call nc = (Call) service.createCall();
		nc.setTargetEndpointAddress(endPoint);
	
		nc.removeAllParameters();
		nc.setOperationName("addNewUser");
	
		// Order must match addNewUser: admin session, user id, first name, last name, email, type,
		// password.
		ret = (String) nc.invoke(new Object[] { adminSessionId, userId, firstName, lastName, email, type, password });
	
		}catch (ServiceException e){e.printStackTrace();}
		catch (RemoteException e) {e.printStackTrace();}
		System.out.println("Retorno de createUser: " + ret);
		return ret;
	}
	
	/**
	 * Adds a user to a site with a role through addMemberToSiteWithRole; returns "Error" on any
	 * caught exception.
	 */
	public String addUsertoCourse(String adminSessionId, String siteId, String userId, String userRole)
	{
		String ret = "Error";
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/SakaiScript.jws";
		
		try{
		Call nc = (Call) service.createCall();
		nc.setTargetEndpointAddress(endPoint);
		nc.removeAllParameters();
		nc.setOperationName("addMemberToSiteWithRole");
	
		ret = (String) nc.invoke(new Object[] { adminSessionId, siteId, userId, userRole });
	
		}catch (ServiceException e){e.printStackTrace();}
		catch (RemoteException e) {e.printStackTrace();}
		System.out.println("Retorno addUsertoCourse: " + ret);
		return ret;
	}
	
	
	/**
	 * The fixed suffix is appended whatever the outcome, e.g. a failure returns "Errorchanging
	 * user Id and user Email" and a null reply gives "nullchanging user Id and user Email", so
	 * callers cannot compare the result to the bare reply.
	 */
	public String changeUserEmailSakai(String idSession, String id, String email){
		
		String ret = "Error";
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/SakaiScript.jws";
		
		try{
			Call nc = (Call) service.createCall();
			nc.setTargetEndpointAddress(endPoint);
		
			nc.removeAllParameters();
			nc.setOperationName("changeUserEmail");
		
			ret = (String) nc.invoke(new Object[] { idSession, id, email });	
		}catch (ServiceException e){e.printStackTrace();}
		catch (RemoteException e) {e.printStackTrace();}
		
		System.out.println("Retorno de changeUserEmailSakai: " + ret);
		return ret + "changing user Id and user Email";

	}
	
	/**
	 * Same pattern as changeUserEmailSakai: the reply, "Error" or "null" is always followed by a
	 * fixed suffix.
	 */
	public String changeUserNameSakai(String idSession, String id, String firstName, String lastName){
		
		String ret = "Error";
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/SakaiScript.jws";
		
		try {
			Call nc = (Call) service.createCall();
			nc.setTargetEndpointAddress(endPoint);
		
			nc.removeAllParameters();
			nc.setOperationName("changeUserName");
		
			ret = (String) nc.invoke(new Object[] { idSession, id, firstName, lastName });
		}catch (ServiceException e){e.printStackTrace();}
		catch (RemoteException e) {e.printStackTrace();}
		System.out.println("Retorno de changeUserName: " + ret);
		return ret + "changing user firstname and lastname";
		
	}

	/**
	 * Same suffix pattern; a failed call returns "Errorchanging user password".
	 */
	public String changePasswordSakai(String idSession, String id, String pass){
		
		String ret = "Error";
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/SakaiScript.jws";
		
		try {
			Call nc = (Call) service.createCall();
			nc.setTargetEndpointAddress(endPoint);
		
			nc.removeAllParameters();
			nc.setOperationName("changeUserPassword");
			
			ret = (String) nc.invoke(new Object[] { idSession, id, pass});
		}catch (ServiceException e){e.printStackTrace();}
		catch (RemoteException e) {e.printStackTrace();}
		System.out.println("Retorno de changeUserPasword: " + ret);
		return ret + "changing user password";
		
	}

	
	
	/**
	 * The reply is a Boolean, so success yields "true" or "false". A null reply makes toString
	 * throw a NullPointerException, which the general catch turns into "Error".
	 */
	public String addMemberToGroup(String sessionId, String siteid, String idGrupoSakai, String userId){
		
		String retorno = "Alta del usuario " + userId + "en grupo " + idGrupoSakai + " satisfactoria";
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/SakaiScript.jws";
		Call call = null;
		try{
			call = (Call) service.createCall(); 
			call.setTargetEndpointAddress(endPoint);
			call.removeAllParameters();
			call.setOperationName("addMemberToGroup");  
			try {
				retorno = ((Boolean)call.invoke(new Object[] {sessionId, siteid, idGrupoSakai, userId})).toString();
			} catch (RemoteException e) {
				System.out.println("************** Error al llamar a el servicio ****************");
				retorno = "Error";
				e.printStackTrace();
			}catch (Exception e){
				retorno = "Error";
				System.out.println(e.getMessage());
				System.out.println("************** Error al llamar a el servicio 2 ****************");
			}
		}catch (ServiceException e) {
			System.out.println("************** Error al crear el servicio ****************");
			retorno = "Error";
			e.printStackTrace();
		}
		
		System.out.println("Retorno de addMemberToGroup: " + retorno);
		return retorno;
	}
	
	/**
	 * Returns the service's group listing as a single string, left unparsed; "Error" marks a
	 * failed call.
	 */
	public String getGroupsInSite(String sessionId, String siteid){
		
		String retorno = "";
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/SakaiScript.jws";
		Call call = null;
		try{
			call = (Call) service.createCall(); 
			call.setTargetEndpointAddress(endPoint);
			call.removeAllParameters();
			call.setOperationName("getGroupsInSite");  
			try {
				retorno = (String)call.invoke(new Object[] {sessionId, siteid});
			} catch (RemoteException e) {
				System.out.println("************** Error al llamar a el servicio ****************");
				retorno = "Error";
				e.printStackTrace();
			}catch (Exception e){
				retorno = "Error";
				System.out.println(e.getMessage());
				System.out.println("************** Error al llamar a el servicio 2 ****************");
			}
		}catch (ServiceException e) {
			System.out.println("************** Error al crear el servicio ****************");
			retorno = "Error";
			e.printStackTrace();
		}
		
		System.out.println("Retorno de getGroupsInSite: " + retorno);
		return retorno;
	}
	
	
	/**
	 * Looks up the service's internal user id for an external id (eid); returns "Error" on
	 * failure.
	 */
	public String getUserId(String sessionId, String eid){
		
		String retorno = "";
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/SakaiScript.jws";
		Call call = null;
		try{
			call = (Call) service.createCall(); 
			call.setTargetEndpointAddress(endPoint);
			call.removeAllParameters();
			call.setOperationName("getUserId");  
			try {
				retorno = (String)call.invoke(new Object[] {sessionId, eid});
			} catch (RemoteException e) {
				System.out.println("************** Error al llamar a el servicio ****************");
				retorno = "Error";
				e.printStackTrace();
			}catch (Exception e){
				retorno = "Error";
				System.out.println(e.getMessage());
				System.out.println("************** Error al llamar a el servicio 2 ****************");
			}
		}catch (ServiceException e) {
			System.out.println("************** Error al crear el servicio ****************");
			retorno = "Error";
			e.printStackTrace();
		}
		
		System.out.println("Retorno de getUserId: " + retorno);
		return retorno;
	}
	
	

	 
	/**
	 * Uses removeMemberFromAuthzGroup with session, external id and group id in that order.
	 */
	public String removeMemberFromGroup(String sessionId, String externalId, String idGrupoSakai){
		
		String retorno = "Baja del usuario " + externalId + "en grupo " + idGrupoSakai + " satisfactoria";
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/SakaiScript.jws";
		Call call = null;
		try{
			call = (Call) service.createCall(); 
			call.setTargetEndpointAddress(endPoint);
			call.removeAllParameters();
			call.setOperationName("removeMemberFromAuthzGroup");  
			try {
				retorno = (String)call.invoke(new Object[] {sessionId, externalId, idGrupoSakai});
			} catch (RemoteException e) {
				System.out.println("************** Error al llamar a el servicio ****************");
				retorno = "Error";
				e.printStackTrace();
			}catch (Exception e){
				retorno = "Error";
				System.out.println(e.getMessage());
				System.out.println("************** Error al llamar a el servicio 2 ****************");
			}
		}catch (ServiceException e) {
			System.out.println("************** Error al crear el servicio ****************");
			retorno = "Error";
			e.printStackTrace();
		}
		
		System.out.println("Retorno de removeMemberFromGroup: " + retorno);
		return retorno;
	}
	
	
	
	
	/**
	 * Any exception other than RemoteException, including ServiceException and ClassCastException,
	 * is returned as "ClassName : message". An AxisFault from invoke is a RemoteException, so it
	 * becomes "Error".
	 */
	public String deleteUser(String sessionId, String usuarioABorrarId) throws AxisFault{
		
		String retorno = "";
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/SakaiScript.jws";
		Call call = null;
		
		try{
			call = (Call) service.createCall(); 
			call.setTargetEndpointAddress(endPoint);
		    call.setOperationName("removeUser"); 
		    try {
		    	retorno = (String) call.invoke(new Object[] {sessionId, usuarioABorrarId});
		    }catch (RemoteException e) {
		    	retorno = "Error";
		    	e.printStackTrace();
		    }
		}catch (Exception e) {
			return e.getClass().getName() + " : " + e.getMessage();
		}
		
		System.out.println(retorno);
		return retorno;
	}
	
	
	
	/**
	 * Sends a grade and comment for one user on one assignment to Assignments.jws; the five
	 * arguments must keep this order.
	 */
	public String calificarTarea(String sessionId, String assignmentId, String userId, String comentario, String grade){
		
		String retorno = "";
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/Assignments.jws";
		Call call = null;
		try{
			call = (Call) service.createCall(); 
			call.setTargetEndpointAddress(endPoint);
			call.removeAllParameters();
			call.setOperationName("setAssignmentGradeCommentforUser");  
			try {
				retorno = (String)call.invoke(new Object[] {sessionId, assignmentId, userId, comentario, grade});
			} catch (RemoteException e) {
				System.out.println("************** Error al llamar a el servicio ****************");
				retorno = "Error";
				e.printStackTrace();
			}catch (Exception e){
				retorno = "Error";
				System.out.println(e.getMessage());
				System.out.println("************** Error al llamar a el servicio 2 ****************");
			}
		}catch (ServiceException e) {
			System.out.println("************** Error al crear el servicio ****************");
			retorno = "Error";
			e.printStackTrace();
		}
		
		System.out.println("Retorno de calificarTarea: " + retorno);
		return retorno;
	}
	
	/**
	 * Returns the assignment list for a site as the service's raw string, or "Error".
	 */
	public String consultarTareasDelSite(String sessionId, String siteId){
		
		String retorno = "";
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/Assignments.jws";
		Call call = null;
		try{
			call = (Call) service.createCall(); 
			call.setTargetEndpointAddress(endPoint);
			call.removeAllParameters();
			// Lista las tareas del sitio; no califica a nadie
			call.setOperationName("getAssignmentsForContext");  
			try {
				retorno = (String)call.invoke(new Object[] {sessionId, siteId});
			} catch (RemoteException e) {
				System.out.println("************** Error al llamar a el servicio ****************");
				retorno = "Error";
				e.printStackTrace();
			}catch (Exception e){
				retorno = "Error";
				System.out.println(e.getMessage());
				System.out.println("************** Error al llamar a el servicio 2 ****************");
			}
		}catch (ServiceException e) {
			System.out.println("************** Error al crear el servicio ****************");
			retorno = "Error";
			e.printStackTrace();
		}
		
		System.out.println("Retorno de consultarTareasDelSite: " + retorno);
		return retorno;
	}	
	
	
	/**
	 * Returns the service's reply as text; the caller must interpret it, and "Error" means the
	 * call failed.
	 */
	public String checkForUserInAuthzGroup(String sessionId, String groupId, String emailId){
		
		String retorno = "";
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/SakaiScript.jws";
		Call call = null;
		try{
			call = (Call) service.createCall(); 
			call.setTargetEndpointAddress(endPoint);
			call.removeAllParameters();
			call.setOperationName("checkForUserInAuthzGroup");  
			try {
				retorno = (String)call.invoke(new Object[] {sessionId, groupId, emailId});
			} catch (RemoteException e) {
				System.out.println("************** Error al llamar a el servicio ****************");
				retorno = "Error";
				e.printStackTrace();
			}catch (Exception e){
				retorno = "Error";
				System.out.println(e.getMessage());
				System.out.println("************** Error al llamar a el servicio 2 ****************");
			}
		}catch (ServiceException e) {
			System.out.println("************** Error al crear el servicio ****************");
			retorno = "Error";
			e.printStackTrace();
		}
		
		System.out.println("Retorno de checkForUserInAuthzGroup: " + retorno);
		return retorno;
	}	
	
	/**
	 * Forwards to invocar on SakaiScript.jws with session, eid, group id and role id in that
	 * order.
	 */
	public String addMemberToAuthzGroupWithRole(String sessionid, String eid, String authzgroupid, String roleid) throws AxisFault
	{
		establishSession(sessionid);
		return invocar("addMemberToAuthzGroupWithRole", new Object[] {sessionid, eid, authzgroupid, roleid});
	}
	
	private Session establishSession(String sessionid) throws AxisFault
	{
		return null;
	}
	
	public String removeMemberFromSite(String sessionId, String usuarioABorrarId, String siteABorrarId) throws AxisFault
	{
		// The array puts the site id before the user id, the reverse of this method's parameters,
		// to match the remote operation's parameter order.
		return invocar("removeMemberFromSite", new Object[] {sessionId, siteABorrarId, usuarioABorrarId});
	}
	
	/**
	 * Generic invoker used by the two methods above: returns the reply string, "Error" on
	 * RemoteException, or "ClassName : message" for any other exception, e.g. a ClassCastException
	 * when the reply is not a String.
	 */
	private String invocar(String operacion, java.lang.Object[] argumentos)
	{
		String retorno = "";
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/SakaiScript.jws";
		Call call = null;
		
		try{
			call = (Call) service.createCall(); 
			call.setTargetEndpointAddress(endPoint);
		    call.setOperationName(operacion);
		    try {
		    	retorno = (String) call.invoke(argumentos);
		    }catch (RemoteException e) {
		    	retorno = "Error";
		    	e.printStackTrace();
		    }
		    
		    return retorno;
		}catch (Exception e) {
			return e.getClass().getName() + " : " + e.getMessage();
		}
	}
	
	/**
	 * Calls the same remote operation as removeMemberFromGroup but only catches RemoteException
	 * and ServiceException, so a runtime exception such as a ClassCastException reaches the
	 * caller.
	 */
	public String darDeBajaUsuarioDeUnGrupo(String sessionId, String usuarioABorrarId, String cursoABorrarId)
	{
		String retorno = "Baja del usuario " + usuarioABorrarId + " satisfactoria";
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/SakaiScript.jws";
		Call call = null;
		try{
			call = (Call) service.createCall(); 
			call.setTargetEndpointAddress(endPoint);
			call.setOperationName("removeMemberFromAuthzGroup");  
			try {
				retorno = (String)call.invoke(new Object[] {sessionId, usuarioABorrarId, cursoABorrarId});
			} catch (RemoteException e) {
				retorno = "Error";
				e.printStackTrace();
			}
		}catch (ServiceException e) {
			retorno = "Error";
			e.printStackTrace();
		}
		
		return retorno;
	}

	
	/**
	 * Invokes deleteUser with the user id as the only argument and no session id; returns "Error"
	 * when building or invoking the call fails.
	 */
	public String darDeBajaUsuario(String userId)
	{
		String retorno = "Baja del usuario " + userId + " satisfactoria";
		Service service = new Service();
		String endPoint = sakaiUrl + "/sakai-axis/SakaiScript.jws";
		Call call = null;
		try{
			call = (Call) service.createCall(); 
			call.setTargetEndpointAddress(endPoint);
			call.setOperationName("deleteUser");  
			try {
				retorno = (String)call.invoke(new Object[] {userId});
			} catch (RemoteException e) {
				retorno = "Error";
				e.printStackTrace();
			}
		}catch (ServiceException e) {
			retorno = "Error";
			e.printStackTrace();
		}
		
		return retorno;
	}
	
}
