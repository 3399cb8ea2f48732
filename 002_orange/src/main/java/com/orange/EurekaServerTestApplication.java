/*
 * Boots a Spring Boot application whose Eureka server annotation turns it into a service registry.
 */
package com.orange;

import org.apache.log4j.Logger;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.netflix.eureka.server.EnableEurekaServer;

@EnableEurekaServer
@SpringBootApplication
public class  EurekaServerTestApplication{

	private Logger logger = Logger.getLogger(EurekaServerTestApplication.class);
	public static void main(String[] args) {
		// Arguments pass through to Spring, so launch options can override configured properties.
		SpringApplication.run(EurekaServerTestApplication.class, args);
	}

	

}
